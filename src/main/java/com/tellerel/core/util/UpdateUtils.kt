/*
 * Fetches the server's version record through ApiService.version and compares its code with the
 * installed longVersionCode. A higher code opens a dialog whose positive button views the record's
 * url. Otherwise a toast says the app is current, unless the check is silent. Both public entry
 * points run the same private check and differ only in that flag.
 */
package com.tellerel.core.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.elvonex.core.api.ApiService
import com.elvonex.core.settings.AppSettings
import com.tellerel.core.R

/** Asks the server for the newest version and offers it when it is newer than the installed one. */
class UpdateUtils {
    /** Tells only when a newer version exists, and only while automatic update checks are on. */
    fun checkUpdateSilently(activity: Activity) {
        if (AppSettings.autoUpdate) check(activity, true)
    }

    fun checkUpdate(activity: Activity) = check(activity, false)

    private fun check(activity: Activity, silent: Boolean) {
        ApiService.version {
            // The reply can arrive after the screen has started closing; returning then keeps any
            // dialog or toast off a dying activity.
            if (activity.isFinishing) return@version
            val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode
            if (code > installed) {
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.newVersion, name))
                    .setMessage(content)
                    .setPositiveButton(R.string.updateNow) { _, _ ->
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            } else if (!silent) {
                Toast.makeText(activity, R.string.latestVersion, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
