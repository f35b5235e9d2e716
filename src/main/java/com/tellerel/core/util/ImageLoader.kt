/*
 * Glide helpers that load a URL into an ImageView, optionally with its corners rounded by a pixel
 * radius.
 */
package com.tellerel.core.util

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tellerel.core.MyApplication

fun ImageView.loadImage(context: Activity, url: String) {
    // Glide throws for a destroyed Activity, so the load is skipped in that case. The other
    // helpers use MyApplication.instance, which ties their requests to the app rather than to a
    // screen.
    if (!context.isDestroyed)
        Glide
            .with(context)
            .load(url)
            .into(this)
}
fun ImageView.loadImage(url: String?) {
    Glide
        .with(MyApplication.instance)
        .load(url)
        .into(this)
}
fun ImageView.loadRoundedImage(url: String?, radius: Int) {
    val requestOptions = com.bumptech.glide.request.RequestOptions.bitmapTransform(RoundedCorners(radius))

    Glide.with(MyApplication.instance)
        .load(url)
        .apply(requestOptions)
        .into(this)
}
