/*
 * Builds a tabbed screen whose five tab titles are read from string resources when the view is
 * created. A ViewPager2 backed by GameFragmentAdapter is paired with the TabLayout through
 * TabLayoutMediator, so each page takes its title by position. The first tab starts with a custom
 * text view. A tab listener then moves that custom view onto whichever tab becomes selected and
 * removes it from the tab being left. The title bar height is the status bar height plus 44 dp,
 * and the message and search buttons open their activities.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elvonex.atools.util.DisplayUtils
import com.elvonex.atools.util.setHeight
import com.tellerel.core.R
import com.tellerel.core.activities.NoticeActivity
import com.tellerel.core.activities.SearchActivity
import com.tellerel.core.adapters.v3.GameFragmentAdapter
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.util.dp2px
import com.tellerel.core.util.startActivity

class GameFragment : BaseFragment() {

    /**
     * Filled in onCreateView before onViewCreated hands it to the adapter and the mediator, so its
     * order sets both the page order and the tab titles.
     */
    private var tabTitles = arrayListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Rebuilt each time the view is created; getString needs the fragment to be attached,
        // which holds during onCreateView.
        tabTitles = arrayListOf(
            getString(R.string.game1),
            getString(R.string.game2),
            getString(R.string.game3),
            getString(R.string.game4),
            getString(R.string.game5)
        )
        return inflater.inflate(R.layout.fragment_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Adds the status bar height to a 44 dp bar: if 44 dp converts to 132 px and the status
        // bar is 24 px, the bar becomes 156 px, which keeps its content below the status bar.
        requireView().findViewById<View>(R.id.titleBar).setHeight(requireActivity().dp2px(44) + DisplayUtils.getStatusBarHeight(requireActivity()))
        requireView().findViewById<ImageView>(R.id.message).setOnClickListener {
            requireActivity().startActivity<NoticeActivity>()
        }
        requireView().findViewById<LinearLayout>(R.id.search).setOnClickListener {
            requireActivity().startActivity<SearchActivity>()
        }
        val adapter = GameFragmentAdapter(this, tabTitles)
        requireView().findViewById<ViewPager2>(R.id.viewpager).adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(0)
        // The mediator reads titles by position from tabTitles, so the adapter's page count must
        // not exceed that list's size or the lookup throws IndexOutOfBoundsException.
        TabLayoutMediator(requireView().findViewById(R.id.tabLayout), requireView().findViewById(R.id.viewpager)) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        // Tab 0 is already selected when the listener is added below, so no onTabSelected fires
        // for it; its custom view is set here by hand, copying the text the mediator just gave it.
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.customView =
            (View.inflate(requireContext(), R.layout.tab_text, null) as TextView).apply {
                this.text = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.text
            }
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Dropping the custom view lets the tab fall back to its default text display.
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A fresh view is inflated on every selection and carries over the title the
                // mediator set.
                tab?.customView = (View.inflate(requireContext(), R.layout.tab_text, null) as TextView).apply {
                    this.text = tab?.text
                }
            }

        })
    }

    override fun refresh() {

    }
}
