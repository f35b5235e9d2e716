// Stand-in for com.google.android.flexbox FlexDirection: main-axis direction constants.
package com.google.android.flexbox;

public @interface FlexDirection {
    int ROW = 0, ROW_REVERSE = 1, COLUMN = 2, COLUMN_REVERSE = 3;
}
