/*
 * Gives a TextView pill-shaped ends by setting its background's corner radius to half the height
 * on every size change. A plain colour background is swapped once for a GradientDrawable of the
 * same colour, and other drawables are left alone.
 */
package com.elvonex.atools.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/** A text button whose solid background colour is drawn with fully rounded (arc) ends. */
open class ArcButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextView(context, attrs, defStyleAttr) {

    init {
        // TOP|START is TextView's default gravity, so text with no gravity set ends up centred.
        if (gravity == Gravity.TOP or Gravity.START) gravity = Gravity.CENTER
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        when (val bg = background) {
            is ColorDrawable -> background = GradientDrawable().apply { setColor(bg.color); cornerRadius = h / 2f }
            is GradientDrawable -> bg.cornerRadius = h / 2f
        }
    }
}
