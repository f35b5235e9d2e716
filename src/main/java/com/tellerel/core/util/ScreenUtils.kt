package com.tellerel.core.util

import android.app.Activity

fun Activity.isLongScreen(): Boolean {

    val displayMetrics = resources.displayMetrics
    val width = displayMetrics.widthPixels.toFloat()
    val height = displayMetrics.heightPixels.toFloat()
    // True for narrower than 9:16: 1080x2400 gives 0.45 and true, 1080x1920 gives 0.5625 and false.
    return width / height < 0.5625f
}
