/*
 * Sets the channel to "0" only when AppSettings.coid is empty, so repeated calls never overwrite a
 * stored channel.
 */
package com.elvonex.core.helpers

import com.elvonex.core.settings.AppSettings

/** No "coid_" channel text on the clipboard: keep the package's channel, or the default channel "0" if none. */
object CoidFallback {
    fun onMissing() {
        if (AppSettings.coid.isEmpty()) AppSettings.coid = "0"
    }
}
