/*
 * Layout helpers. Margins change only when the view already has margin-capable params, while
 * setHeight creates MATCH_PARENT-wide params if there are none. Assigning layoutParams back makes
 * the view request a new layout.
 */
package com.elvonex.atools.util

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    fun setPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setPadding(left, top, right, bottom)
}

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(left, top, right, bottom)
        layoutParams = it
    }
}

fun View.setHeight(height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    params.height = height
    layoutParams = params
}
