/*
 * Shows a recommended group chat list above a set of tabbed pages. When the view is created,
 * GroupChatRepository.loadGroupChats fills the recommended list through GroupChatAdapter.
 * loadSorts is requested only inside that callback, so the tabs and ViewPager2 are built after the
 * recommended items arrive. The sort list sets both the pages of HomeGroupChatBottomAdapter and
 * the tab titles. A tab listener moves a custom text view onto whichever tab is selected.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elvonex.core.beans.GroupChatItem
import com.elvonex.core.requests.GroupChatRepository
import com.tellerel.core.R
import com.tellerel.core.adapters.v3.GroupChatAdapter
import com.tellerel.core.adapters.v3.HomeGroupChatBottomAdapter

/**
 * 首页聊天组页面
 */
class HomeGroupChatFragment : Fragment() {

    /**
     * Shared with recommendAdapter at construction; both belong to the fragment instance, so they
     * outlive any single view.
     */
    private val groupChatItems = arrayListOf<GroupChatItem>()
    private val recommendAdapter = GroupChatAdapter(R.layout.item_groupchat, groupChatItems)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homegroupchat, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rvTuijian).adapter = recommendAdapter

        /*推荐*/
        GroupChatRepository.loadGroupChats(0, 1) { _, _, _, tuijian ->
            groupChatItems.clear()
            // The callback ignores its first three values and uses only the fourth for the
            // recommended list, after clearing the shared backing list.
            recommendAdapter.replaceAll(tuijian)
            /*底部tab列表*/
            GroupChatRepository.loadSorts { list ->
                getView() ?: return@loadSorts
                // Reached only while the view exists; the check above returns from the loadSorts
                // lambda alone when the callback lands after the view is gone.
                val adapter = HomeGroupChatBottomAdapter(R.layout.recyclerview, list)
                requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
                requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0)
                // Titles come from the same list as the pages, so the tab count matches the page
                // count.
                TabLayoutMediator(
                    requireView().findViewById<TabLayout>(R.id.tabLayout),
                    requireView().findViewById<ViewPager2>(R.id.viewPager)
                ) { tab, position ->
                    tab.text = list[position].name
                }.attach()
                // Tab 0 is already selected when the listener is added below, so its custom view
                // is set here directly with the mediator's text.
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.customView =
                    (View.inflate(requireContext(), R.layout.tab_text, null) as TextView).apply {
                        this.text = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.text
                    }
                requireView().findViewById<TabLayout>(R.id.tabLayout)
                    .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabReselected(tab: TabLayout.Tab?) {
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                            // Removing the custom view restores the default text display on the
                            // tab being left.
                            tab?.customView = null
                        }

                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            // A new view is inflated for each selection and copies the tab's
                            // current title.
                            tab?.customView = (View.inflate(requireContext(), R.layout.tab_text, null) as TextView).apply {
                                this.text = tab?.text
                            }
                        }

                    })
            }
        }
    }

    fun refresh() {

    }

}
