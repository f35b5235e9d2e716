// Stand-in for AutoLinkTextView v2 modes: the kinds of links it finds.
package io.github.armcha.autolink

sealed class Mode(val modeName: String)

/**
 * The library defines further modes (hashtag, mention, email, phone, custom); this stub has only
 * the URL one.
 */
object MODE_URL : Mode("Url")
