/*
 * Fixed key strings url and title, plus the download directory name.
 */
package com.elvonex.core.settings

object IntentKeys {
    const val url = "url"
    const val title = "title"
    fun downloadDirName() = "download"
}
