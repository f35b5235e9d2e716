/*
 * Draws a pill-shaped progress bar behind its centred white text: onDraw paints the full track,
 * then a fill as wide as progress percent of the width, then the text on top. setProgressText and
 * setState update progress and state and redraw.
 */
package com.tellerel.core.uis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/** A download button: its background fills from left to right with the progress (0..100). */
class AnimDownloadProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    private var progress = 0f
    private var state = Normal
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    fun setState(state: Int) {
        this.state = state
        // Finish pins progress at 100, so the fill covers the bar.
        if (state == Finish) progress = 100f
        invalidate()
    }

    fun setCurrentText(text: CharSequence) {
        this.text = text
    }

    fun setProgressText(text: String, progress: Float) {
        this.progress = progress.coerceIn(0f, 100f)
        this.text = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = TRACK
        canvas.drawRoundRect(rect, radius, radius, paint)
        // The idle Normal state at 0 draws a full fill, while Downloading at 0 shows only the
        // track; for example, 40 on a 300 px wide view fills 120 px.
        val fill = if (state == Normal && progress == 0f) 100f else progress
        rect.right = width * fill / 100f
        paint.color = FILL
        canvas.drawRoundRect(rect, radius, radius, paint)
        super.onDraw(canvas)
    }

    companion object {
        const val Normal = 0
        const val Downloading = 1
        const val Finish = 2
        private val TRACK = Color.parseColor("#FFD5B0")
        private val FILL = Color.parseColor("#F87706")
    }
}
