/*
 * Covers the game screens against the stubbed server: the games tab's five pages and their tab
 * styling, rank sort tabs, and server paging to the end. It also covers reserving once, the game
 * page, search, and notices with the unread badge. Navigation is checked through started(), which
 * turns the last started activity plus AppSettings.gid into a string such as
 * GameDetailActivity108.
 */
package com.tellerel.core

import android.view.*
import android.widget.*
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elvonex.core.repository.LoginRepository
import com.elvonex.core.settings.AppSettings
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.activities.*
import com.tellerel.core.util.openGame
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class GamesTest : ServerTest() {
    /**
     * Lazy, so only tests that touch main build MainActivity, and each test builds it at most
     * once.
     */
    private val main by lazy { buildActivity(MainActivity::class.java).setup() }

    /** Signs up, then opens the bottom tab [id]. */
    private fun tab(id: Int): View {
        // The registration callback is ignored; the pump after it lets the reply arrive before the
        // tab is tapped.
        LoginRepository.register("player1", "123456", "") {}
        pump(500)
        main.get().findViewById<View>(id).performClick()
        pump(500)
        return main.get().supportFragmentManager.fragments.first { !it.isHidden }.requireView()
    }

    /** The screen the app started last, and the game it names. */
    private fun started() = shadowOf(main.get()).nextStartedActivity.component!!.shortClassName.substring(12) + AppSettings.gid

    @Test
    fun gamesTabPagesMatchTitlesAndOnlySelectedTabIsStyled() {
        val game = tab(R.id.tabGame)
        val tabs = game.findViewById<TabLayout>(R.id.tabLayout)
        val shows = "魔域迷城 星辰传说 射击竞技 王者荣光 双线1服".split(" ")
        for (i in 0..4) {
            tabs.getTabAt(i)!!.select()
            var page: Fragment? = null
            // ViewPager2 tags its fragments f plus the item id, so f$i is page i. The wait ends
            // once that page's texts include its expected game.
            pump { page = main.get().supportFragmentManager.fragments[1].childFragmentManager.findFragmentByTag("f$i"); shows[i] in texts(page?.view ?: game) }
            assertEquals("热门 新游 分类 预约 开服".split(" ")[i], tabs.getTabAt(i)!!.text)
            // Both 热门 and 新游 use GameRankFragment, hence Rank twice.
            assertEquals("Game${"Rank Rank Sort YuYue Server".split(" ")[i]}Fragment", page!!.javaClass.simpleName)
            val styled = (0..4).map { (tabs.getTabAt(it)!!.customView as TextView?)?.currentTextColor }
            // Only the selected tab has a TextView custom view tinted colorPrimary; the others
            // have no custom view and read as null.
            assertEquals((0..4).map { if (it == i) ContextCompat.getColor(game.context, R.color.colorPrimary) else null }, styled)
        }
        AppSettings.gid = ""
        for ((id, screen) in listOf(R.id.message to "NoticeActivity", R.id.search to "SearchActivity")) {
            game.findViewById<View>(id).performClick()
            assertEquals(screen, started())
        }
    }

    @Test
    fun rankShowsSortTabsAndTheirGames() {
        val rank = buildActivity(RankActivity::class.java).setup().get().supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        assertEquals(R.drawable.ic_reyou, shadowOf(rank.findViewById<ImageView>(R.id.ivTop).drawable).createdFromResId)
        val tabs = rank.findViewById<TabLayout>(R.id.tabLayout)
        pump { tabs.tabCount == 7 }
        tabs.getTabAt(6)!!.select()
        pump { "机甲风暴" in texts(rank) }
        val primary = ContextCompat.getColor(rank.context, R.color.colorPrimary)
        assertEquals((0..6).map { it == 6 }, (0..6).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.text).currentTextColor == primary })
        // ViewPager2's first child is its internal RecyclerView, whose children are the pages now
        // laid out.
        val pages = rank.findViewById<ViewGroup>(R.id.viewpager).getChildAt(0) as ViewGroup
        val page = (0 until pages.childCount).map { pages.getChildAt(it) }.first { "机甲风暴" in texts(it) }
        // The page showing 机甲风暴 must not list 星辰传说, so each sort tab's page shows only its own
        // games.
        assertFalse("星辰传说" in texts(page))
        page.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        assertEquals("GameDetailActivity108", started())
    }

    @Test
    fun serversPageToTheEndThenSayNoMore() {
        val list = buildActivity(ServerActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        val more = list.parent as SmartRefreshLayout
        pump { list.adapter!!.itemCount > 0 }
        more.autoLoadMore()
        // Loading more grows the list to 5. The request count saved after that must stay the same
        // when one further load only toasts 没有更多了.
        pump { list.adapter!!.itemCount == 5 }
        pump(500)
        val asked = server.asked("servers")
        more.autoLoadMore()
        pump(500)
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast())
        assertEquals(asked, server.asked("servers"))
        list.getChildAt(0).performClick()
        assertEquals("GameDetailActivity101", started())
    }

    @Test
    fun reserveSendsOnceAndRefreshKeepsIt() {
        val game = tab(R.id.tabGame)
        game.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        pump { "王者荣光" in texts(game) }
        val list = game.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(texts(list).containsAll(listOf("王者荣光", "竞技", "福利")))
        fun button(i: Int) = list.getChildAt(i).findViewById<TextView>(R.id.tvDetail)
        // Two taps must send a single yuyue request.
        repeat(2) { button(0).performClick(); pump(500) }
        assertEquals(1, server.asked("yuyue"))
        // A drag from y 0 down to 900 on the list's parent pulls to refresh, which asks yuyueList
        // a second time.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_UP to 900f)) (list.parent as View).onTouchEvent(MotionEvent.obtain(0, 0, action, 0f, y, 0))
        pump { server.asked("yuyueList") == 2 }
        pump(300)
        // After the refresh the first game still reads 已预约 and the second 预约, so the reservation
        // survives a reload.
        assertEquals(listOf("已预约", "预约"), (0..1).map { "${button(it).text}" })
    }

    @Test
    fun detailShowsGame() {
        main.get().openGame("101")
        val act = buildActivity(GameDetailActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        val button = act.findViewById<TextView>(R.id.btDownload)
        pump { button.text.isNotEmpty() }
        assertTrue(texts(act.window.decorView).containsAll(listOf("星辰传说", "7.0  角色扮演  80MB", "热门", "星辰传说是一款角色扮演游戏，画面精美，玩法丰富。", "安装")))
    }

    @Test
    fun searchListsGamesByName() {
        val act = buildActivity(SearchActivity::class.java).setup().get()
        val list = act.findViewById<RecyclerView>(R.id.recyclerView)
        // An empty word is tried first, yet only one search request is counted below, so the empty
        // search never reaches the server.
        for (word in listOf("", "西游")) {
            act.findViewById<EditText>(R.id.etSearch).setText(word)
            act.findViewById<View>(R.id.tvSearch).performClick()
        }
        pump { "梦幻西游记" in texts(list) }
        pump(300)
        assertEquals(listOf(1, 1), listOf(server.asked("search"), list.adapter!!.itemCount))
        list.getChildAt(0).performClick()
        // Tapping a result sets AppSettings.gid to that game's gid.
        assertEquals("110", AppSettings.gid)
    }

    @Test
    fun noticesAndTheUnreadBadge() {
        val me = tab(R.id.tabMe)
        val badge = me.findViewById<View>(R.id.hasNoticeButton)
        pump { badge.isShown }
        assertTrue(badge.isShown)
        me.findViewById<View>(R.id.noticeIcon).performClick()
        val notices = buildActivity(NoticeActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get().window.decorView
        pump { "系统维护通知" in texts(notices) }
        notices.findViewById<SmartRefreshLayout>(R.id.root).autoLoadMore()
        pump { "账号安全提示" in texts(notices) }
        // Pausing and resuming MainActivity after the notices were read must hide the badge.
        main.pause().resume()
        pump { !badge.isShown }
        assertEquals(View.GONE, badge.visibility)
    }
}
