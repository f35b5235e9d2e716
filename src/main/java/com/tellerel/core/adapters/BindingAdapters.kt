/*
 * Glide-based image loading, shared by the adapters here.
 */
package com.tellerel.core.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Binding adapters the binding classes call. */
object BindingAdapters {
    /** Loads the image at [url] into [view]; a null address clears it. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        // Glide ties the load to the view's context.
        Glide.with(view.context).load(url).into(view)
    }
}
