// Stand-in for Glide 4: entry point handing out a RequestManager for a context.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() { }

    public static RequestManager with(Context context) { return new RequestManager(context); }
}
