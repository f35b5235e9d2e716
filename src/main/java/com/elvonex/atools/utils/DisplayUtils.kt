package com.elvonex.atools.utils

import android.app.Activity

object DisplayUtils {
    /** Draws the layout under a transparent status bar; [darkText] picks dark status-bar icons. */
    fun setupStatusBar(activity: Activity, darkText: Boolean) =
        com.elvonex.atools.util.DisplayUtils.setupWindow(activity, darkText)
}
