/*
 * Returns ANDROID_ID through the CoreApplication context, or else a random 32-character hex id
 * made once per process.
 */
package com.elvonex.atools.util

import android.provider.Settings
import com.elvonex.core.CoreApplication
import java.util.UUID

object DeviceUtils {
    private val fallback by lazy { UUID.randomUUID().toString().replace("-", "") }

    /** The device's ANDROID_ID, or a per-run random id where the system has none. */
    fun deviceId(): String =
        Settings.Secure.getString(CoreApplication.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: fallback
}
