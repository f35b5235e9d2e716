/*
 * Sizes a shared executor to the parallel-download setting. If Wi-Fi-only is set and the active
 * network has no Wi-Fi transport, it also shows a toast, which never blocks the download.
 */
package com.tellerel.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import com.elvonex.core.settings.AppSettings
import com.tellerel.core.R

/** Runs before a download task starts: applies the download settings. */
class DownloadPrecheck {
    fun check(context: Context) {
        // At most selectDownloadNumber tasks run at once; the others wait in the queue.
        val pool = d.e.b.b_2.c().executor
        val count = AppSettings.selectDownloadNumber.coerceAtLeast(1)
        // Raise the maximum first so core never exceeds it, which ThreadPoolExecutor rejects: 3 on
        // a 1/1 pool goes max 3, core 3; shrinking 3/3 to 1 sets core before max.
        if (count > pool.maximumPoolSize) pool.maximumPoolSize = count
        pool.corePoolSize = count
        pool.maximumPoolSize = count
        if (AppSettings.selectNetwork && !isWifi(context)) {
            Toast.makeText(context, R.string.wifiOnlyNotice, Toast.LENGTH_SHORT).show()
        }
    }

    private fun isWifi(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
