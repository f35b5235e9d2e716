/*
 * Implements a_2 with Glide. instance hands out one shared GlideEngine, created on first use under
 * a lock.
 */
package com.tellerel.core.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.f.a_2

class GlideEngine private constructor() : a_2 {

    /**
     * Blocks on get() until Glide decodes the URI at width by height, so it cannot run on the main
     * thread, where Glide throws.
     */
    override fun a(context: Context, uri: Uri, width: Int, height: Int): Bitmap? {
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get()
    }

    override fun b(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context)
            .asGif()
            .load(gifUri)
            .into(imageView)
    }

    override fun c(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context)
            .load(uri)
            .into(imageView)
    }

    /**
     * asBitmap shows a GIF as a single still frame, unlike b, which animates it with asGif.
     */
    override fun d(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(gifUri)
            .into(imageView)
    }

    companion object {
        val instance: GlideEngine by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GlideEngine()
        }
    }

}
