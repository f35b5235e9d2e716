/*
 * A serializable pair of a game's icon URL and name, both null until set.
 */
package com.tellerel.core.download

import java.io.Serializable

/** A download task's extra: what the download list shows for the game. */
class ApkModel : Serializable {
    var iconUrl: String? = null
    var name: String? = null
}
