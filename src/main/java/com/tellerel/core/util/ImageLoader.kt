package com.tellerel.core.util

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.b_2
import com.bumptech.glide.load.q.d.e0
import com.tellerel.core.MyApplication

fun ImageView.loadImage(context: Activity, url: String) {
    // Glide rejects a destroyed activity, so loading is skipped for one.
    if (!context.isDestroyed)
        b_2
            .C(context)
            .r(url)
            .k1(this)
}
/**
 * Tied to the application context, so the load is not cancelled with any screen.
 */
fun ImageView.loadImage(url: String?) {
    b_2
        .E(MyApplication.instance)
        .r(url)
        .k1(this)
}
fun ImageView.loadRoundedImage(url: String?, radius: Int) {
    val requestOptions = com.bumptech.glide.q.i.S0(e0(radius))

    b_2.E(MyApplication.instance)
        .r(url)
        .a(requestOptions)
        .k1(this)
}
