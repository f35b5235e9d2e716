// Stand-in for AutoLinkTextView v2 AutoLinkItem: the matched text and the text shown for it.
package io.github.armcha.autolink

/**
 * Unlike the library's item, this one carries no start and end positions and no mode.
 */
class AutoLinkItem(val originalText: String, val transformedText: String)
