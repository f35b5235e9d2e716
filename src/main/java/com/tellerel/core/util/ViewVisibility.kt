/*
 * Small view and navigation helpers: hiding uses GONE, so the view also gives up its layout space,
 * and openGameDetail only forwards to openGame.
 */
package com.tellerel.core.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

object ViewVisibility {
    fun setVisible(view: View, visible: Boolean) = view.visibility(visible)
}

/** Shows the view, or removes it from the layout. */
fun View.visibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun Context.openActivity(clazz: Class<out Activity>) = startActivity(Intent(this, clazz))

fun Fragment.openGameDetail(gid: String?) = openGame(gid)
