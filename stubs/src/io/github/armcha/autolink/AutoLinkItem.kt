// Stand-in for AutoLinkTextView v2 AutoLinkItem, keeping the callers' shortened getters: c() = original text, e() = transformed text.
package io.github.armcha.autolink

class AutoLinkItem(private val originalText: String, private val transformedText: String) {
    fun c(): String = originalText
    fun e(): String = transformedText
}
