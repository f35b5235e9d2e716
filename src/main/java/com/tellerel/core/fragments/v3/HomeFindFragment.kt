/*
 * Shows a tab strip over a ViewPager2 whose pages come from HomeFindPagerAdapter. onCreateView
 * inflates the layout. onViewCreated then builds five icon-and-text tabs, installs the adapter on
 * the pager and links the TabLayout to the pager through TabLayoutMediator, which calls bindTab
 * once for each page position.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elvonex.core.beans.Tab
import com.tellerel.core.R
import com.tellerel.core.adapters.v3.HomeFindPagerAdapter

class HomeFindFragment : Fragment() {
    /**
     * The mediator calls this once per tab position, and i indexes titles directly, so the pager
     * can have at most as many pages as titles holds (five here); a higher position makes
     * titles[i] throw.
     */
    private fun bindTab(titles: ArrayList<Tab>, tab: TabLayout.Tab, i: Int) {
        tab.setIcon(ContextCompat.getDrawable(requireActivity(), titles[i].image))
        tab.setText(titles[i].text)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homefind, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list order is the strip order: position 0 gets ic_homefind_0 with the platformRecom
        // string, position 4 gets ic_homefind_4 with newGameTravel.
        val titles = arrayListOf(
            Tab(R.drawable.ic_homefind_0, getString(R.string.platformRecom)),
            Tab(R.drawable.ic_homefind_1, getString(R.string.gameNews)),
            Tab(R.drawable.ic_homefind_2, getString(R.string.gameStrategy)),
            Tab(R.drawable.ic_homefind_3, getString(R.string.newGameEval)),
            Tab(R.drawable.ic_homefind_4, getString(R.string.newGameTravel))
        )
        val adapter = HomeFindPagerAdapter(this)
        // The adapter has to be set before attach() below, because TabLayoutMediator reads the
        // pager's adapter when it attaches.
        requireView().findViewById<ViewPager2>(R.id.viewpager).adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem = 0

        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout),
            requireView().findViewById(R.id.viewpager),
        ) { tab, i ->
            bindTab(titles, tab, i)
        }.attach()


    }

    fun onLazyLoad() {

    }
}
