/*
 * Controls how an activity's status bar looks. setupWindow replaces all system UI flags with a
 * fullscreen, stable layout under a transparent bar, so any flags set earlier are dropped.
 * setStatusBarDarkText flips only the light-status-bar bit and keeps the rest. setupStatusBar and
 * setSystemBars just forward to those two.
 */
package com.elvonex.atools.util

import android.app.Activity
import android.graphics.Color
import android.view.View

object DisplayUtils {
    /** Draws the layout under a transparent status bar; [darkText] picks dark status-bar icons. */
    fun setupWindow(activity: Activity, darkText: Boolean) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or (if (darkText) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0)
    }

    fun setupStatusBar(activity: Activity, darkText: Boolean) = setupWindow(activity, darkText)

    fun setStatusBarDarkText(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** Light system bars (dark icons) when [light] is true. */
    fun setSystemBars(activity: Activity, light: Boolean) = setStatusBarDarkText(activity, light)

    fun getStatusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform has no such dimen, so the height is then 0.
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
