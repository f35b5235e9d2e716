// Stand-in for EasyPhotos' ImageEngine (shortened com.huantansheng.easyphotos.f.a_2): the picker's image loader.
package com.huantansheng.easyphotos.f;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface a_2 {
    /** getCacheBitmap */
    Bitmap a(Context context, Uri uri, int width, int height) throws Exception;

    /** loadGif */
    void b(Context context, Uri gifUri, ImageView imageView);

    /** loadPhoto */
    void c(Context context, Uri uri, ImageView imageView);

    /** loadGifAsBitmap */
    void d(Context context, Uri gifUri, ImageView imageView);
}
