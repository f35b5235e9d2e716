/*
 * Drives the gift centre screens against the local API server: the list with pull-to-refresh,
 * keyword search, tabs and paging, then a gift's detail page, where claiming shows a code dialog,
 * copies the code and lowers the remaining share. Each test builds activities with Robolectric and
 * polls with pump until the expected rows appear, because answers arrive on background threads.
 * The helper extensions read the RecyclerView's visible texts and drop blanks and the end-of-list
 * footer, so assertions compare plain title lists.
 */
package com.tellerel.core

import android.app.*
import android.content.*
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elvonex.core.settings.AppSettings
import com.google.android.material.tabs.TabLayout
import com.tellerel.core.activities.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

class GiftTest : ServerTest() {
    // page1 is the first page the server returns and all adds the second, so a list longer than
    // ten titles means both pages were loaded.
    private val page1 = listOf("星辰传说", "剑影江湖", "萌宠大作战", "三国霸业", "极速狂飙", "仙侠问道", "海岛物语", "机甲风暴", "梦幻西游记", "王者荣光")
    private val all = page1 + listOf("天天消除", "僵尸防线", "诸神之战")
    private fun Activity.rows() = findViewById<RecyclerView>(R.id.rvList)
    // Blank texts and the footer label are dropped so list comparisons see titles only.
    private fun Activity.shown() = texts(rows()).filter { it.isNotBlank() && it != "没有更多了" }
    // Presses btGet in the first row of rvList, which is the only claim button the tests use.
    private fun Activity.get() = rows().getChildAt(0).findViewById<View>(R.id.btGet).performClick()
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun giftCentreTabsRefreshAndKeywordFilter() {
        val main = buildActivity(MainActivity::class.java).setup().get()
        pump(5000) { main.findViewById<View>(R.id.ll2) != null }
        val gift = buildActivity(GiftActivity::class.java, click(main, main.findViewById(R.id.ll2))).setup().get()
        pump { gift.shown() == all }
        // A pull replaces the two loaded pages with page one alone, so the list shrinks from all
        // to page1.
        pull(gift.rows().parent as View)
        pump(1000)
        assertEquals(page1, gift.shown())
        val search = gift.findViewById<EditText>(R.id.etSearch)
        search.setText("江湖")
        // onEditorAction(0) fires the search as if the keyboard action key were pressed.
        search.onEditorAction(0)
        pump { gift.shown().size == 1 }
        assertEquals(listOf("剑影江湖"), gift.shown())
        // ivClose clears the keyword and reloads; the next assertion checks both an empty field
        // and the full list.
        gift.findViewById<View>(R.id.ivClose).performClick()
        pump { gift.shown() == all }
        assertEquals("" to all, search.text.toString() to gift.shown())
        // The second tab loads a different set of two titles, one of which is not in all.
        gift.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        pump { gift.shown().size == 2 }
        assertEquals(listOf("星辰传说", "魔域迷城"), gift.shown())
    }

    // Shown on the screen, the first page fills the grid, so reaching its end loads the last page.
    @Test
    fun pagingEndsAtTheLastPage() {
        val gift = buildActivity(GiftActivity::class.java).setup().visible().get()
        // The wait ends when the footer appears, meaning paging reached the end; two giftGames
        // requests show one load per page.
        pump { "没有更多了" in texts(gift.rows()) }
        assertEquals(all + "没有更多了", texts(gift.rows()).filter { it.isNotBlank() })
        assertEquals(2, server.asked("giftGames"))
    }

    @Test
    fun giftCodeShownCopiedAndCounted() {
        val gift = buildActivity(GiftActivity::class.java).setup().get()
        pump { gift.shown().isNotEmpty() }
        val open = click(gift, gift.rows().getChildAt(0))
        var item = buildActivity(GiftItemActivity::class.java, open).setup().get()
        pump { item.shown().isNotEmpty() }
        // take(8) limits the check to the header and the first gift row, showing 100% remaining
        // before any claim.
        assertEquals("[星辰传说, 星辰传说, 7.0  角色扮演, 详情, 新手礼包, 金币×1000，体力×50, 剩余 100%, 领取]", texts(item.window.decorView).take(8).toString())
        assertEquals("GameDetailActivity" to "101", click(item, "详情").screen to AppSettings.gid)
        // Claiming needs a logged-in user, which register provides.
        register("gifter")
        item.get()
        pump { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("XC-A1B2C3", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        pump(200)
        // The positive button copies the code; clipboard text and toast are joined so one
        // assertion checks both.
        val clip = item.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals("XC-A1B2C3 礼包码已复制", "$clip ${toast()}")
        // Reopening with the same intent fetches the gift again, and the single claim has lowered
        // the remaining share from 100% to 75%.
        item = buildActivity(GiftItemActivity::class.java, open).setup().get()
        pump { "剩余 75%" in item.shown() }
        assertEquals("剩余 75%", item.shown()[2])
    }

    @Test
    fun refusedCodeShowsTheServersMessage() {
        // Gift 105 can be claimed once: without login it toasts the login prompt, the first
        // account gets a code dialog and the second account gets the server's refusal as a toast.
        val item = buildActivity(GiftItemActivity::class.java, Intent().putExtra("gid", "105")).setup().get()
        pump { item.shown().isNotEmpty() }
        item.get()
        pump { toast() != null }
        assertEquals("请先登录", toast())
        register("first")
        item.get()
        pump { ShadowAlertDialog.getLatestAlertDialog() != null }
        register("second")
        item.get()
        // The wait ends when the toast changes from the login prompt, that is, when the answer for
        // the second account arrives.
        pump { toast() != "请先登录" }
        assertEquals("礼包已领完", toast())
    }
}
