// Stand-in for Glide 4 RoundedCorners: redraws the bitmap with its corners rounded by the given radius.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import com.bumptech.glide.load.Transformation;

public final class RoundedCorners implements Transformation<Bitmap> {
    private final int mRadius;

    public RoundedCorners(int roundingRadius) {
        if (roundingRadius <= 0) throw new IllegalArgumentException("roundingRadius must be greater than 0.");
        mRadius = roundingRadius;
    }

    @Override public Bitmap transform(Context context, Bitmap source, int outWidth, int outHeight) {
        // This always makes a fresh ARGB_8888 bitmap, where Glide takes one from its bitmap pool.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(0, 0, source.getWidth(), source.getHeight(), mRadius, mRadius, paint);
        return out;
    }
}
