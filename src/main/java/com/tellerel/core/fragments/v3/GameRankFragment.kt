/*
 * Shows a ranking page whose header image depends on the position argument, with 0 choosing one
 * image and any other value the other. Its lower ViewPager2 and TabLayout are built from the sort
 * list that SortRepository returns. newInstance stores the position in the arguments, onCreate
 * reads it back, and loadSorts runs both from onViewCreated and on each onResume. On success the
 * list is copied into sorts and a GameRankBottomAdapter is attached. Every tab gets a view from
 * TabViewFactory, styled as selected for index 0 and unselected otherwise. Selecting a tab resets
 * all tabs to the unselected style and then highlights the chosen one.
 */
package com.tellerel.core.fragments.v3

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elvonex.atools.ui.AutoHeightImage
import com.elvonex.core.beans.Sort
import com.elvonex.core.listeners.ResultCallback
import com.elvonex.core.repository.SortRepository
import com.tellerel.core.R
import com.tellerel.core.adapters.v3.GameRankBottomAdapter
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.uis.TabViewFactory
import com.tellerel.core.util.showToast

/**
 * 游戏排行页面
 */
class GameRankFragment : BaseFragment() {

    /**
     * Also passed to GameRankBottomAdapter, so the pages and the header image follow the same
     * value.
     */
    private var position = 0

    /**
     * Holds a copy of the last loaded list; resetTabs takes its tab count from it and
     * TabViewFactory receives it when building each tab view.
     */
    private var sorts = ArrayList<Sort>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, position stays 0, and a missing key also reads as 0, so either case
        // shows the first header image.
        arguments?.let {
            position = it.getInt("position")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gamerank, container, false)
    }

    override fun onResume() {
        super.onResume()
        loadSorts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AutoHeightImage>(R.id.ivTop)
            .setImageResource(if (position == 0) R.drawable.ic_reyou else R.drawable.ic_xinyou)
        loadSorts()
    }

    override fun refresh() {

    }

    /** Highlights the text of the given tab as selected. */
    private fun selectTab(tab: TabLayout.Tab?) {
        // Looks up the text view inside the tab's view; a null tab or a view without R.id.text
        // leaves nothing changed.
        tab?.view?.findViewById<TextView>(R.id.text)?.apply {
            setBackgroundResource(R.drawable.bg_border_radius_default)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        }
    }

    /** Shows every tab in the unselected style. */
    private fun resetTabs() {
        // Walks indexes up to sorts.size; getTabAt returns null for any index past the current tab
        // count, and the chain then does nothing.
        for (i in 0 until sorts.size) {
            view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(i)?.view?.findViewById<TextView>(R.id.text)?.apply {
                setBackgroundResource(R.drawable.bg_border_radius_cccccc)
                setTextColor(Color.parseColor("#888888"))
            }
        }
    }

    private fun loadSorts() {
        SortRepository.loadSorts(object : ResultCallback {
            override fun onSuccess(lists: Any) {
                // The callback may arrive after the view is destroyed, and returning here keeps
                // requireView from throwing.
                view ?: return
                // Casts the untyped result in place; a result that is not an ArrayList makes this
                // throw ClassCastException.
                lists as ArrayList<Sort>
                sorts.clear()
                sorts.addAll(lists)
                val adapter = GameRankBottomAdapter(R.layout.recyclerview, lists, position)
                val viewPager = requireView().findViewById<ViewPager2>(R.id.viewpager)
                viewPager.adapter = adapter
                viewPager.setCurrentItem(0)
                // Keeps one page on each side of the current page built.
                viewPager.offscreenPageLimit = 1

                val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
                // Runs for each tab when attach populates the layout, and styles index 0 as
                // selected because the pager was just set to page 0.
                val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, index ->
                    tab.text = lists[index].name
                    if (index == 0) {
                        tab.customView = TabViewFactory.createTabView(requireContext(), index, sorts)
                        tab.customView?.findViewById<TextView>(R.id.text)?.apply {
                            setBackgroundResource(R.drawable.bg_border_radius_default)
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        }
                    } else {
                        tab.customView = TabViewFactory.createTabView(requireContext(), index, sorts)
                        tab.customView?.findViewById<TextView>(R.id.text)?.apply {
                            setBackgroundResource(R.drawable.bg_border_radius_cccccc)
                            setTextColor(Color.parseColor("#888888"))
                        }
                    }
                }
                // Runs before attach, so it restyles only the tabs already in the layout from an
                // earlier load.
                resetTabs()
                tabLayoutMediator.attach()

                // Added after attach, so selecting tab 0 during attach triggers no callback; the
                // mediator's styling covers that tab.
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        resetTabs()
                        selectTab(tab)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }
                })

                // Moving to any page other than the first asks the adapter to rebind that page;
                // page 0 is never rebound this way.
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        if (position != 0) {
                            adapter.notifyItemChanged(position)
                        }
                    }
                })
            }

            override fun onError(error: String) {
                // Only reports the error; the tabs and pager from any earlier load stay as they
                // were.
                showToast(error)
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int): GameRankFragment {
            val fragment = GameRankFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }

}
