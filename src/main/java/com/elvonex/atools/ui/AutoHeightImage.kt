/*
 * Measures itself as the width the parent offers and a height scaled from the drawable's intrinsic
 * size. FIT_XY then stretches the picture to fill that box.
 */
package com.elvonex.atools.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** An image that takes its width from the layout and its height from the picture's aspect ratio. */
open class AutoHeightImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.FIT_XY
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d == null || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Example: width 1080 and a 400×300 picture give 1080 * 300 / 400 = 810.
        setMeasuredDimension(width, width * d.intrinsicHeight / d.intrinsicWidth)
    }
}
