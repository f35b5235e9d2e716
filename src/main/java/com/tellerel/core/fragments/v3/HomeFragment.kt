/*
 * Hosts the home pager: three fixed pages followed by one category page per IndexTop in tabs. tabs
 * is filled from the JSON in AppSettings.index when the first view is built, or replaced through
 * setTabs. showTabs attaches the adapter and tab mediator the first time and afterwards only
 * notifies the adapter, whose stable ids let ViewPager2 keep or drop category pages.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.elvonex.core.beans.IndexTop
import com.elvonex.core.settings.AppSettings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tellerel.core.R
import com.tellerel.core.fragments.BaseFragment

/**
 * The home tab: recommend, find and group chat, then one category page per home tab of the server
 * config (AppSettings.index, a JSON list of IndexTop).
 */
class HomeFragment : BaseFragment() {
    private val tabs = arrayListOf<IndexTop>()
    private val pages by lazy { Pages() }

    private inner class Pages : FragmentStateAdapter(this@HomeFragment) {
        override fun getItemCount() = FIXED + tabs.size

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> HomeRecomFragment()
            1 -> HomeFindFragment()
            2 -> HomeGroupChatFragment()
            else -> HomeOthersFragment.newInstance(tabs[position - FIXED])
        }

        /**
         * Fixed pages take ids 0 to 2, and a category takes FIXED plus its type; for example, type
         * 5 gives id 8.
         */
        override fun getItemId(position: Int): Long =
            if (position < FIXED) position.toLong() else FIXED + tabs[position - FIXED].type.toLong()

        /**
         * Must agree with getItemId: the adapter asks it whether a kept fragment's id still has a
         * page, so a removed category's fragment is dropped.
         */
        override fun containsItem(itemId: Long): Boolean = (0 until itemCount).any { getItemId(it) == itemId }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parsed only while tabs is empty, so tabs from setTabs, or tabs kept by this instance
        // from an earlier view, take precedence.
        if (tabs.isEmpty() && AppSettings.index.isNotEmpty())
            tabs.addAll(JSON.parseArray(AppSettings.index, IndexTop::class.java))
        showTabs()
    }

    /** Replaces the category pages when the server's home tabs differ from those shown. */
    fun setTabs(list: List<IndexTop>) {
        // Pairs are compared in order, so the same tabs in another order still rebuild the pages.
        if (list.map { it.type to it.name } == tabs.map { it.type to it.name }) return
        tabs.clear()
        tabs.addAll(list)
        // With no view the list is only stored; onViewCreated shows it later without parsing
        // again.
        if (view != null) showTabs()
    }

    /** The mediator rebuilds the tabs whenever the pages change. */
    private fun showTabs() {
        val pager = requireView().findViewById<ViewPager2>(R.id.homePager)
        if (pager.adapter != null) return pages.notifyDataSetChanged()
        pager.adapter = pages
        val titles = listOf(getString(R.string.homeRecom), getString(R.string.homeFind), getString(R.string.homeGroupChat))
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.homeTabs), pager) { tab, i ->
            tab.text = if (i < FIXED) titles[i] else tabs[i - FIXED].name
        }.attach()
    }

    private companion object {
        const val FIXED = 3
    }
}
