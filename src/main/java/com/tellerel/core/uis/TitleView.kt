/*
 * A title bar that builds its own children. The constructor reads android:text into the title,
 * then adds a back arrow at the start edge and the title centred. setAction may later add text
 * actions at the end edge.
 */
package com.tellerel.core.uis

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** A title bar: a back arrow that closes the activity, and a centred title (android:text). */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val titleText = TextView(context).apply {
        setTextColor(Color.parseColor("#333333"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    }

    init {
        // Only android:text is requested, so index 0 is that attribute; when it is absent the
        // title stays empty.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        titleText.text = a.getText(0)
        a.recycle()
        // 12 dp in pixels, for example 36 at density 3.
        val pad = (12 * resources.displayMetrics.density).toInt()
        addView(TextView(context).apply {
            text = "〈"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setPadding(pad, pad, pad, pad)
            // Finishes the activity behind the context; with none, the tap does nothing.
            setOnClickListener { activity()?.finish() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(title: CharSequence?) {
        titleText.text = title
    }

    /** A text action at the right end of the bar. */
    fun setAction(text: CharSequence, onClick: () -> Unit) {
        // Each call adds one more view at the same end position, so a second call overlaps the
        // first.
        val pad = (12 * resources.displayMetrics.density).toInt()
        addView(TextView(context).apply {
            this.text = text
            setPadding(pad, pad, pad, pad)
            setOnClickListener { onClick() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    private fun activity(): Activity? {
        var c = context
        // Unwraps ContextWrapper layers until an Activity appears; a context that is neither gives
        // null.
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
