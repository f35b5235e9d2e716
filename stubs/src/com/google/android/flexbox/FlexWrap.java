// Stand-in for com.google.android.flexbox FlexWrap: line wrapping constants.
package com.google.android.flexbox;

public @interface FlexWrap {
    int NOWRAP = 0, WRAP = 1, WRAP_REVERSE = 2;
}
