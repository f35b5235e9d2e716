/*
 * Supplies the pages of the games pager and the find pager, and the per-sort pages below them.
 * Each sort page builds its own inner adapter, hands it to PagedList together with a loader, then
 * calls reload, so paging runs inside every bound page.
 */
package com.tellerel.core.adapters.v3

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.Sort
import com.elvonex.core.repository.SortRepository
import com.elvonex.core.requests.GroupChatRepository
import com.tellerel.core.R
import com.tellerel.core.activities.PagedList
import com.tellerel.core.fragments.v3.GameRankFragment
import com.tellerel.core.fragments.v3.GameServerFragment
import com.tellerel.core.fragments.v3.GameSortFragment
import com.tellerel.core.fragments.v3.GameYuYueFragment
import com.tellerel.core.fragments.v3.NewsListFragment

/** The games section's tabs: hot, new, categories, reservations, servers. */
class GameFragmentAdapter(fragment: Fragment, private val titles: ArrayList<String>) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = titles.size

    /**
     * Positions 0 and 1 both build the rank fragment and pass the position on. Every position past
     * 3 gets a server fragment, so any extra title adds another server tab.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0, 1 -> GameRankFragment.newInstance(position)
        2 -> GameSortFragment()
        3 -> GameYuYueFragment()
        else -> GameServerFragment()
    }
}

/** The find tabs: one news list per news class 1..5. */
class HomeFindPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * The count stays 5 whatever the pager is given.
     */
    override fun getItemCount() = 5

    /**
     * Tabs count from 0 and news classes from 1, so tab 0 asks for class 1 and tab 4 for class 5.
     */
    override fun createFragment(position: Int): Fragment = NewsListFragment.newInstance(position + 1)
}

/** Rank pages (R.layout.recyclerview), one per sort: the sort's games, hot ([rank] 0) or new (1). */
class GameRankBottomAdapter(layoutResId: Int, data: ArrayList<Sort>, private val rank: Int) :
    BaseQuickAdapter<Sort, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Sort) {
        // Each bind makes a fresh game adapter with an empty list, and reload then runs the loader
        // for this sort's id and the rank.
        val games = GameListAdapter(R.layout.item_game_soild, arrayListOf())
        holder.getView<RecyclerView>(R.id.recyclerView).adapter = games
        PagedList(holder.getView(R.id.root), games) { p, done -> SortRepository.rankGames(rank, item.id, p, done) }.reload()
    }
}

/** Group chat pages (R.layout.recyclerview), one per sort: that sort's group chats. */
class HomeGroupChatBottomAdapter(layoutResId: Int, data: List<Sort>) :
    BaseQuickAdapter<Sort, BaseViewHolder>(layoutResId, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: Sort) {
        val chats = GroupChatAdapter(R.layout.item_groupchat, arrayListOf())
        holder.getView<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = chats
        }
        // A sort id that does not parse as an integer is sent as 0: "12" asks for sort 12 and
        // "abc" for 0. The callback's fourth value is dropped, and only next, max and list go on
        // to done.
        PagedList(holder.getView(R.id.root), chats) { p, done ->
            GroupChatRepository.loadGroupChats(item.id.toIntOrNull() ?: 0, p) { next, max, list, _ -> done(next, max, list) }
        }.reload()
    }
}
