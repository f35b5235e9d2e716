/*
 * Walks the home page of MainActivity against the local server: the recommend feed and its
 * shortcuts, the category, discount, news and group chat tabs, pull-to-refresh and paging, and
 * screens closed before their answers arrive. The lazy main activity is built at first use in each
 * test. shown flattens every visible text into one comma-joined string, so most checks are regexes
 * over that string in layout order. home selects a tab by index once the tab row has it and waits
 * for a text that page shows.
 */
package com.tellerel.core

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.elvonex.core.settings.AppSettings
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.activities.*
import com.tellerel.core.fragments.v3.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class HomePageTest : ServerTest() {
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    /**
     * A getter rather than a stored value, so each read reflects the current views.
     */
    private val shown get() = texts(main.window.decorView).joinToString()

    private fun home(tab: Int, until: String) {
        // Tabs come from the server, so the index exists only after tabCount grows past it.
        pump { main.findViewById<TabLayout>(R.id.homeTabs).tabCount > tab }
        main.findViewById<TabLayout>(R.id.homeTabs).getTabAt(tab)!!.view.performClick()
        pump { until in shown }
    }

    /**
     * Treats text as a regex and counts its matches in the joined string, which shows duplicated
     * rows after a refresh.
     */
    private fun count(text: String) = Regex(text).findAll(shown).count()

    @Test
    fun recommend() {
        pump { "射击竞技" in shown }
        assertTrue(shown, Regex("排行榜, 剑影江湖, .*动作, 新游.* 角色扮演, 星辰.*仙侠.*梦幻.* 动作冒险, 剑影.*魔域.* 休闲益智, 萌宠.*海岛.*其他热门分类, 策略经营, 竞速体育, 射击竞技").containsMatchIn(shown))
        // The banner's first touchable opens game detail and stores gid 101 in AppSettings;
        // tapping a title stores that title's gid instead.
        assertEquals("GameDetailActivity", click(main, main.findViewById<View>(R.id.banner).touchables[0]).screen)
        assertEquals("101", AppSettings.gid)
        click(main, "剑影江湖")
        assertEquals("102", AppSettings.gid)
        // The three shortcut rows open the server, gift and rank screens, in that order.
        assertEquals(listOf("ServerActivity", "GiftActivity", "RankActivity"), listOf(R.id.ll1, R.id.ll2, R.id.ll3).map { click(main, main.findViewById<View>(it)).screen })
        assertTrue(Robolectric.buildActivity(ServerActivity::class.java).setup().get().supportFragmentManager.fragments[0] is GameServerFragment)
        val rank = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        assertTrue(rank.supportFragmentManager.fragments[0] is GameRankFragment && "热游榜, 新游榜" in texts(rank.window.decorView).joinToString())
        // Tapping a category passes its type in the intent, "4" here, and OtherSortActivity shows
        // that category's name and games.
        val intent = click(main, "策略经营")!!
        assertEquals("4", intent.getStringExtra("type"))
        val sort = Robolectric.buildActivity(OtherSortActivity::class.java, intent).setup().get()
        pump { "三国霸业" in texts(sort.window.decorView) }
        assertEquals("策略经营", texts(sort.window.decorView)[1])
    }

    @Test
    fun discountPageShowsItsGamesDiscount() {
        home(5, "1折")
        assertTrue(shown, "剑影江湖" in shown && "1折" in shown)
    }

    @Test
    fun categoryPagePagesUntilTheLast() {
        home(3, "全部游戏")
        pump { server.asked("others") == 2 }
        pump(500) // the page asks twice as it opens (onViewCreated, onResume): both answers land before loading more
        assertTrue(shown, Regex("热门榜单, 魔域.*仙侠.*萌宠.*机甲.*全部游戏, 极速.*剑影.*梦幻.*海岛").containsMatchIn(shown))
        val srl = main.findViewById<View>(R.id.rvOthers).parent as SmartRefreshLayout
        // autoLoadMore asks for the next page, whose games are appended after the first page's.
        srl.autoLoadMore()
        pump { "三国霸业" in shown }
        assertTrue(shown, Regex("海岛.*三国.*星辰").containsMatchIn(shown))
        // Once the last page is in, another load-more only toasts the end and sends no request, so
        // the count stays the same.
        val asked = server.asked("others")
        srl.autoLoadMore()
        pump(500)
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast())
        assertEquals(asked, server.asked("others"))
        // Refresh replaces rather than appends: second-page titles vanish and each first-page
        // title appears once.
        srl.autoRefresh()
        pump { "三国霸业" !in shown }
        assertEquals(listOf(0, 1), listOf(count("三国霸业"), count("极速狂飙")))
    }

    @Test
    fun findListsNewsAndOpensThem() {
        home(1, "平台周年庆福利来袭")
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        assertTrue(shown, "平台推荐, 游戏资讯, 游戏攻略, 新游评测, 新游速递, 平台周年庆福利来袭, " in shown && "充值返利活动说明" in shown)
        // Every news tab's view holds an ImageView with a loaded icon.
        assertTrue((0..4).all { (tabs.getTabAt(it)!!.view.getChildAt(0) as ImageView).drawable != null })
        val intent = click(main, "充值返利活动说明")
        val web = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        // A news item opens BrowserActivity on the server's detail url for its id, with its title
        // shown.
        assertEquals(server.url() + "/?ct=app&ac=detail&id=12", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("充值返利活动说明", texts(web.window.decorView)[1])
        tabs.getTabAt(1)!!.view.performClick()
        pump { "魔域迷城资料片曝光" in shown }
        pump(500)
        // The count is read after a 500 ms settle, so extra late requests would also be counted.
        assertEquals(3, server.asked("news"))
        assertTrue(shown, Regex("星辰.*剑影.*三国.*海岛.*机甲.*魔域迷城资料").containsMatchIn(shown))
    }

    @Test
    fun groupChatListsChatsByCategory() {
        home(2, "梦幻西游记互助群")
        assertTrue(shown, Regex("星辰传说玩家群, 100人, 仙侠.*三国.*萌宠.*角色扮演, 策略, 休闲, 星辰.*梦幻").containsMatchIn(shown))
        // Tapping a category tab reloads the chat list for that category.
        click(main, "策略")
        pump { "诸神之战战术群" in shown }
        assertTrue(shown, "休闲, 三国霸业联盟, 285人, 诸神之战战术群, 322人, 首页" in shown)
    }

    @Test
    fun screensClosedBeforeTheirAnswersStayQuiet() {
        // Each screen is destroyed while its request is in flight: rank at once, the welfare tab
        // with its activity, and the home recommend tab after it was selected. No throwables
        // logged under RxLifeScope means the late answers raised nothing.
        Robolectric.buildActivity(RankActivity::class.java).setup().destroy()
        val weal = Robolectric.buildActivity(MainActivity::class.java).setup().apply { get().findViewById<View>(R.id.tabWeal).performClick() }
        pump(0)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().also { weal.destroy() }
        val tabs = home.get().findViewById<TabLayout>(R.id.homeTabs)
        pump { tabs.tabCount > 2 }
        tabs.getTabAt(2)!!.select()
        pump { home.get().findViewById<View>(R.id.rvTuijian) != null }
        home.destroy()
        pump(1500)
        assertEquals(listOf<Throwable>(), ShadowLog.getLogsForTag("RxLifeScope").map { it.throwable })
    }

    @Test
    fun refreshReplacesTheList() {
        pump { "射击竞技" in shown }
        pull(main.findViewById(R.id.srlRoot))
        pump(1000)
        // The pull sends a second recom request, and the category still appears once, so the list
        // was replaced.
        assertEquals(listOf(2, 1), listOf(server.asked("recom"), count("射击竞技")))
        home(1, "平台周年庆福利来袭")
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        pump { "魔域迷城资料片曝光" in shown }
        pull(main.findViewById<View>(R.id.rvNews).parent as View)
        pump { "魔域迷城资料片曝光" !in shown }
        // After the pull the earlier item is gone and the new list's item appears exactly once, so
        // the refresh did not append.
        assertEquals(listOf(0, 1), listOf(count("魔域迷城资料片曝光"), count("星辰传说新版本今日上线")))
        home(0, "竞速体育")
        val sort = Robolectric.buildActivity(OtherSortActivity::class.java, click(main, "竞速体育")).setup().get()
        pump { "极速狂飙" in texts(sort.window.decorView) }
        pull(sort.findViewById<View>(R.id.rvList).parent as View)
        pump(1000)
        // The sort screen's own pull also asks again and still keeps one copy of each game.
        assertEquals(listOf(2, 1), listOf(server.asked("sortGames"), texts(sort.window.decorView).count { it == "极速狂飙" }))
    }
}
