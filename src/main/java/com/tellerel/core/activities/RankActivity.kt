/*
 * Two ranking tabs over a ViewPager2, each page a GameRankFragment made for its position.
 */
package com.tellerel.core.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tellerel.core.R
import com.tellerel.core.fragments.v3.GameRankFragment

/** The hot (0) and new (1) game rankings, one tab each. */
class RankActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank)
        val titles = listOf(getString(R.string.rankHot), getString(R.string.rankNew))
        val pager = findViewById<ViewPager2>(R.id.rankPager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size
            // The position doubles as the ranking kind, so titles must stay in the same order as
            // the kinds 0 and 1.
            override fun createFragment(position: Int): Fragment = GameRankFragment.newInstance(position)
        }
        // attach links the tabs and the pager; tab i takes titles[i].
        TabLayoutMediator(findViewById<TabLayout>(R.id.rankTabs), pager) { tab, i -> tab.text = titles[i] }.attach()
    }
}
