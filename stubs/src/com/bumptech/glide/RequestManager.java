// Stand-in for Glide 4 RequestManager: starts requests that load a drawable, a bitmap or a GIF.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class RequestManager {
    private final Context mContext;

    RequestManager(Context context) { mContext = context; }

    public RequestBuilder<Drawable> load(String url) { return new RequestBuilder<>(mContext, Drawable.class).load(url); }

    public RequestBuilder<Drawable> load(Uri uri) { return new RequestBuilder<>(mContext, Drawable.class).load(uri); }

    public RequestBuilder<Bitmap> asBitmap() { return new RequestBuilder<>(mContext, Bitmap.class); }

    /** Shows the GIF's first frame. */
    public RequestBuilder<Drawable> asGif() { return new RequestBuilder<>(mContext, Drawable.class); }
}
