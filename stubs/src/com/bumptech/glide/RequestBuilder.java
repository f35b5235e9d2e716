// Stand-in for Glide 4 RequestBuilder: fetches the image (HTTP, file or content uri) on a background thread, decodes it with BitmapFactory, applies the transformation and hands it to the ImageView on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import com.bumptech.glide.request.RequestOptions;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RequestBuilder<T> {
    private static final ExecutorService SOURCE = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "glide-source");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The latest request of each view, so a recycled view shows only its last image. */
    private static final Map<ImageView, Object> CURRENT = new WeakHashMap<>();

    private final Context mContext;
    private final Class<T> mTranscode;
    private Uri mModel;
    private RequestOptions mOptions;

    RequestBuilder(Context context, Class<T> transcode) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mTranscode = transcode;
    }

    public RequestBuilder<T> load(String url) { mModel = url == null || url.isEmpty() ? null : Uri.parse(url); return this; }

    public RequestBuilder<T> load(Uri uri) { mModel = uri; return this; }

    public RequestBuilder<T> apply(RequestOptions options) { mOptions = options; return this; }

    public void into(ImageView view) {
        Object request = new Object();
        CURRENT.put(view, request);
        if (mModel == null) { view.setImageDrawable(null); return; }
        // The size is read at once and can be 0 before layout, while Glide waits until the view
        // has been measured.
        int width = view.getWidth(), height = view.getHeight();
        SOURCE.execute(() -> {
            try {
                Bitmap bitmap = decode(width, height);
                MAIN.post(() -> { if (CURRENT.get(view) == request) view.setImageBitmap(bitmap); });
            } catch (Exception e) {
                android.util.Log.w("Glide", "Load failed for " + mModel, e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public Future<T> submit(int width, int height) {
        return SOURCE.submit(() -> {
            Bitmap bitmap = decode(width, height);
            return (T) (mTranscode == Bitmap.class ? bitmap : new BitmapDrawable(mContext.getResources(), bitmap));
        });
    }

    private Bitmap decode(int width, int height) throws IOException {
        String scheme = mModel.getScheme();
        try (InputStream in = "http".equals(scheme) || "https".equals(scheme) ? new URL(mModel.toString()).openStream()
                : scheme == null || "file".equals(scheme) ? new FileInputStream(mModel.getPath())
                : mContext.getContentResolver().openInputStream(mModel)) {
            // The image is decoded at full size with no memory or disk cache, while Glide
            // downsamples to the target size and caches results.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Cannot decode " + mModel);
            return mOptions == null ? bitmap : mOptions.transform(mContext, bitmap, width, height);
        }
    }
}
