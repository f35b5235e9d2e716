// Stand-in for Glide 4 RequestOptions: carries the bitmap transformation of a request.
package com.bumptech.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import com.bumptech.glide.load.Transformation;

public class RequestOptions {
    private Transformation<Bitmap> mTransformation;

    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        RequestOptions options = new RequestOptions();
        options.mTransformation = transformation;
        return options;
    }

    /**
     * Glide's RequestOptions has no such method; with no transformation set, this returns the
     * bitmap unchanged.
     */
    public Bitmap transform(Context context, Bitmap bitmap, int width, int height) {
        return mTransformation == null ? bitmap : mTransformation.transform(context, bitmap, width, height);
    }
}
