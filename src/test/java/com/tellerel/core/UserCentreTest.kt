/*
 * Exercises the Me and welfare tabs of MainActivity and the screens they open, both signed in and
 * signed out. One activity controller per test is set up through tab(). me() reaches the Me tab's
 * data binding through the parent of its app bar, so assertions read the bound views directly.
 * Taps are gathered as started screen names in tap order and compared as one string.
 */
package com.tellerel.core

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.elvonex.core.requests.ApiClient
import com.elvonex.core.settings.*
import com.tellerel.core.activities.*
import com.tellerel.core.activities.deal.DealActivity
import com.tellerel.core.binding.FragMeBinding
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric

class UserCentreTest : ServerTest() {
    /**
     * Built once per test instance; tab() sets it up, and later steps reuse the same activity
     * through main.get().
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java)
    private fun tab(id: Int) = main.setup().get().apply { findViewById<View>(id).performClick(); pump(0) }
    private fun me() = DataBindingUtil.getBinding<FragMeBinding>(tab(R.id.tabMe).findViewById<View>(R.id.appBarLayout).parent as View)!!

    @Test
    fun meTabShowsTheUserAndOpensItsScreens() {
        register("me_user")
        ApiClient.claimCoupon(1) {}
        val b = me()
        val a = main.get()
        // Waits until the claimed coupon shows as a count of 1 and the notice marker appears,
        // since later requests fill both.
        pump { "1" in texts(b.infoOne.root) && b.hasNoticeButton.isShown }
        // The server names a user 玩家 plus 1000 plus the number of accounts made before it, so
        // 玩家1000 holds only for the server's first account.
        assertTrue("玩家1000" in texts(b.root) && b.vipIcon.isShown && b.adImage.isShown && b.myGameLayout.isShown)
        assertTrue(click(a, b.vipIcon)!!.getStringExtra(IntentKeys.url)!!.contains("ac=huiyuan"))
        assertTrue(click(a, b.infoFour.root)!!.getStringExtra(IntentKeys.url)!!.contains("ct=coin&uid=${AppSettings.uid}"))
        // Expected names follow the order of the views listed below; the function grid is tapped
        // at positions 0, 1, 2 and 4.
        assertEquals("BrowserActivity MyCouponActivity PointsMallActivity SettingsV3Activity NoticeActivity UserDataActivity GameDetailActivity " +
            "SignActivity ShareActivity CouponActivity DownloadAllActivity",
            (listOf(b.adImage, b.infoOne.root, b.infoTwo.root, b.settingIcon, b.noticeIcon, b.avatar, b.quanziRecycler.getChildAt(0)) +
                listOf(0, 1, 2, 4).map { b.funRecycler.getChildAt(it) }).joinToString(" ") { click(a, it).screen!! })
        // Tapping the circle entry opened a game detail and left that game's id in
        // AppSettings.gid.
        assertEquals("101", AppSettings.gid)
    }

    @Test
    fun loggedOutHidesVipEntryAndMyGames() {
        AppSettings.uid = ""
        val b = me()
        // Waits for the function grid, so the hidden views are checked after the user-centre
        // answer arrives rather than before it.
        pump { b.funRecycler.childCount > 0 }
        assertFalse(b.vipIcon.isShown || b.adImage.isShown || b.myGameLayout.isShown)
    }

    @Test
    fun userDataShowsTheUserAndLogsOut() {
        register("data_user")
        val a = Robolectric.buildActivity(UserDataActivity::class.java).setup().get()
        pump { "data_user" in texts(a.window.decorView) }
        a.findViewById<View>(R.id.log_out).performClick()
        pump { AppSettings.uid.isEmpty() }
        assertTrue(AppSettings.uid.isEmpty() && a.isFinishing)
    }

    @Test
    fun welfareOpensItsScreensAndReloadsWithoutDoubling() {
        AppSettings.uid = ""
        val a = tab(R.id.tabWeal)
        val rv = a.findViewById<RecyclerView>(R.id.rvWeal)
        pump { rv.childCount == 8 }
        val v = { id: Int -> a.findViewById<View>(id) }
        assertEquals("LoginActivity", click(a, v(R.id.tvTask)).screen)
        register("weal_user")
        val row = click(a, rv.getChildAt(3))!!
        // Row 3's intent carries its title and a detail url ending in the item id 1.
        assertEquals("周年庆充值返利" + AppConfig.detailUrl() + "1", row.getStringExtra(IntentKeys.title) + row.getStringExtra(IntentKeys.url))
        assertEquals("TaskCenterActivity PointsMallActivity DealActivity SignActivity",
            listOf(v(R.id.tvTask), v(R.id.tvPointMall), v(R.id.tvDeal), (v(R.id.rvWealFun) as RecyclerView).getChildAt(0)).joinToString(" ") { click(a, it).screen!! })
        v(R.id.tabMe).performClick()
        v(R.id.tabWeal).performClick()
        // Leaving and re-entering the tab, then pausing and resuming, may reload the list. A count
        // still at 8 shows that a reload replaces the rows rather than appending them.
        main.pause().resume()
        pump(1500)
        assertEquals(8, rv.adapter!!.itemCount)
    }

    @Test
    fun taskPointsAndDealScreensListTheServersEntries() {
        // Builds the screen, waits until its first expected entry appears and reports whether it
        // did.
        fun shows(screen: Class<out android.app.Activity>, first: String) = Robolectric.buildActivity(screen).setup().get()
            .run { pump { first in texts(window.decorView) }; first in texts(window.decorView) }
        AppSettings.uid = ""
        assertTrue(shows(PointsMallActivity::class.java, "5元代金券") && shows(DealActivity::class.java, "80级满星账号"))
        // The task list needs a signed-in user, because the server answers tasks only for a known
        // uid. The points mall and deals load while signed out.
        register("list_user")
        assertTrue(shows(TaskCenterActivity::class.java, "每日签到"))
    }
}
