// Stand-in for AutoLinkTextView v2: finds URLs in its text, shows each as its transformation text in urlModeColor and makes it clickable.
package io.github.armcha.autolink

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class AutoLinkTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    private val modes = LinkedHashSet<Mode>()
    private val urlTransformations = LinkedHashMap<String, String>()
    private var onAutoLinkClick: ((AutoLinkItem) -> Unit)? = null
    var urlModeColor = Color.BLUE

    fun addAutoLinkMode(vararg modes: Mode) { this.modes.addAll(modes) }

    fun addUrlTransformations(vararg pairs: Pair<String, String>) { urlTransformations.putAll(pairs) }

    fun onAutoLinkClick(body: (AutoLinkItem) -> Unit) { onAutoLinkClick = body }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // TextView's constructor sets text before this class's fields exist.
        @Suppress("SENSELESS_COMPARISON")
        if (modes == null || text.isNullOrEmpty() || MODE_URL !in modes) return super.setText(text, type)
        // Only URLs get spans in this stub, whereas the library also links hashtags, mentions,
        // emails, phone numbers and custom patterns.
        val out = SpannableStringBuilder()
        var last = 0
        for (match in URL.findAll(text)) {
            out.append(text, last, match.range.first)
            val item = AutoLinkItem(match.value, urlTransformations[match.value] ?: match.value)
            val start = out.length
            out.append(item.transformedText)
            out.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) { onAutoLinkClick?.invoke(item) }
                override fun updateDrawState(ds: TextPaint) { ds.color = urlModeColor }
            }, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = match.range.last + 1
        }
        out.append(text, last, text.length)
        movementMethod = LinkMovementMethod.getInstance()
        super.setText(out, BufferType.SPANNABLE)
    }

    private companion object {
        val URL = Regex("""(https?://|www\.)[A-Za-z0-9\-._~:/?#\[\]@!$&'()*+,;=%]+""")
    }
}
