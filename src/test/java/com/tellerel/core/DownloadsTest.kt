/*
 * Drives downloads end to end against the stubbed server. A game page's button downloads, pauses,
 * resumes and installs, and selectDownloadNumber gates how many tasks run at once. The download
 * list shows each task's state and removes it with or without its file, and clearing the cache
 * drops every task. Each apk is expected in the external download directory under the game's name.
 */
package com.tellerel.core

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvonex.core.beans.Game
import com.elvonex.core.settings.AppSettings
import com.tellerel.core.activities.GameDetailActivity
import com.tellerel.core.activities.settings.StandardSettingsActivity
import com.tellerel.core.download.DownloadAllActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.litepal.LitePal
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import java.io.File

class DownloadsTest : ServerTest() {
    private lateinit var page: Activity

    /** A game's page as openGame opens it; gives its download button once the game has loaded. */
    private fun detail(gid: String): TextView {
        AppSettings.gid = gid
        page = buildActivity(GameDetailActivity::class.java).setup().get()
        // A click listener on the button marks that the game's data has loaded, so the wait ends
        // there.
        return page.findViewById<TextView>(R.id.btDownload).also { b -> pump { b.hasOnClickListeners() } }
    }

    private fun apk(name: String) = File(page.getExternalFilesDir("download"), name)

    @Test
    fun detailDownloadsInstallsAndRestartsIfTheFileIsGone() {
        val button = detail("101")
        val apk = apk("星辰传说")
        repeat(2) { // the second time the file is gone: the tap on "install" downloads again
            button.performClick()
            val seen = mutableSetOf<String>()
            pump(5000) { seen += "${button.text}"; button.text == "安装" && apk.exists() }
            // At least one text seen during the download must look like a two-decimal percentage
            // such as 37.50%.
            assertEquals(true, seen.any { it.matches(Regex("\\d+\\.\\d\\d%")) })
            button.performClick()
            // A tap on 安装 starts an activity whose data is the apk's file Uri.
            assertEquals(Uri.fromFile(apk), shadowOf(page).nextStartedActivity.data)
            // The stored Game row for the package keeps the apk address on the stub server.
            assertEquals("${server.url()}/files/game/101.apk", LitePal.where("packageName = ?", "com.game.g101").find(Game::class.java).single().aurl)
            apk.delete()
        }
    }

    @Test
    fun aTapPausesTheDownloadAndAnotherResumesIt() {
        val button = detail("102")
        button.performClick()
        pump { button.text.endsWith("%") }
        button.performClick()
        pump { button.text == "继续" }
        val apk = apk("剑影江湖")
        // While paused, the partial file must not grow over the next 300 ms. A fresh page for 102
        // must show 继续 too, so the pause outlives the page.
        val part = apk.length()
        pump(300)
        assertEquals(part, apk.length())
        assertEquals("继续", detail("102").text)
        button.performClick()
        pump(5000) { button.text == "安装" }
        // The finished file must parse as a package named com.game.g102, so resuming yields a
        // complete apk.
        assertEquals("com.game.g102", page.packageManager.getPackageArchiveInfo(apk.path, 0)!!.packageName)
    }

    @Test
    fun downloadCountListAndRemoveWithOrWithoutTheFile() {
        // Both pages are opened before any tap; page ends up as 107's, which the list and the apk
        // lookups below use.
        val (other, button) = listOf("106", "107").map { detail(it) }
        other.performClick()
        button.performClick()
        pump { other.text.endsWith("%") }
        assertEquals("排队中", button.text) // one download at a time by default
        AppSettings.selectDownloadNumber = 2
        button.performClick()
        pump { button.text.endsWith("%") }
        assertEquals("%", other.text.takeLast(1)) // two at once
        button.performClick()
        val list = buildActivity(DownloadAllActivity::class.java, click(page, page.findViewById<ViewGroup>(R.id.titleView).getChildAt(2))).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(i: Int) = rv.getChildAt(i)
        pump { rv.childCount == 2 }
        assertEquals("仙侠问道", texts(row(0))[0])
        // Each tap on the row's start control moves it on: from paused to downloading, back to
        // paused, then resumed to completion. The last tap, on 安装, launches the install checked
        // below.
        for (state in listOf("已暂停 继续", "下载中 暂停", "已暂停 继续", "下载完成 安装")) {
            pump(5000) { texts(row(1)).joinToString(" ").endsWith(state) }
            assertEquals(true, texts(row(1)).joinToString(" ").matches(Regex("海岛物语 .+B/.+B $state")))
            row(1).findViewById<View>(R.id.start).performClick()
        }
        assertEquals(Uri.fromFile(apk("海岛物语")), shadowOf(list).nextStartedActivity.data)
        assertEquals(10000, row(1).findViewById<ProgressBar>(R.id.pbProgress).progress)
        // First round: row 0 is removed without its file, so the file stays and one row is left.
        // Second round: the remaining row goes with its file, leaving the list empty.
        for (delete in listOf(false, true)) {
            AppSettings.selectDeleteFile = delete
            val name = texts(row(0))[0]
            row(0).findViewById<View>(R.id.remove).performClick()
            pump(0)
            assertEquals(listOf(!delete, if (delete) 0 else 1), listOf(apk(name).exists(), rv.childCount))
        }
    }

    @Test
    fun clearingTheCacheRemovesEveryTaskWithItsFile() {
        val button = detail("108")
        button.performClick()
        pump(5000) { button.text == "安装" }
        AppSettings.languageConfig = "[]" // as the start stores it
        val row = buildActivity(StandardSettingsActivity::class.java).setup().get().findViewById<View>(R.id.cleanCache)
        // Waits for the cache row to report a size in KB before clearing; after the tap it must
        // read 0 B.
        pump { texts(row).last().endsWith("KB") }
        row.performClick()
        pump { texts(row).last() == "0 B" }
        assertEquals(false, apk("机甲风暴").exists())
        assertEquals(0, buildActivity(DownloadAllActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
