/*
 * Shows two tabbed pages of gift lists in a ViewPager2 with a search box whose text is kept in the
 * shared AppSettings.giftSearch. onCreate clears that text, then setupViews attaches one
 * GiftPagerAdapter, links tabs to pages through TabLayoutMediator, and puts a custom TextView on
 * whichever tab is selected. The search and clear actions first write the shared text, then assign
 * the same adapter to the pager again, so pages are built afresh after the value changes.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elvonex.core.settings.AppSettings
import com.tellerel.core.R
import com.tellerel.core.fragments.v3.GiftListFragment
import java.util.HashSet

class GiftActivity:BaseActivity(){
    /**
     * Stable page ids, one per page. Its size is the page count, and getItemId maps a position to
     * an id, so position 1 gives 2L.
     */
    private val giftIds = arrayListOf(1L,2L)

    companion object {
        // Reads the text from etSearch rather than from v, and returns true for every actionId,
        // which marks the editor action as handled.
        private fun onSearchAction(activity: GiftActivity, adapter:GiftPagerAdapter, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            AppSettings.giftSearch = activity.findViewById<EditText>(R.id.etSearch).getText().toString()
            // Re-attaching the adapter rebuilds the pages with the new search text
            activity.findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
            return true
        }
        // Clears both the shared value and the visible box before rebuilding, so the pages and the
        // input stay in step.
        private fun onClearClick(activity: GiftActivity, adapter:GiftPagerAdapter, view: View) {
            AppSettings.giftSearch = ""
            activity.findViewById<EditText>(R.id.etSearch).setText("")
            activity.findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        }
        // Titles are indexed by position, so the title list must have as many entries as giftIds.
        // A larger position would throw.
        private fun bindTabTitle(titles: ArrayList<String>, tab: TabLayout.Tab, position: Int) {
            tab.setText(titles[position])
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift)
        // Reset on each create so a search from an earlier visit does not filter the fresh pages.
        AppSettings.giftSearch = ""
        setupViews()
    }


    private fun setupViews() {
        val giftPagerAdapter = GiftPagerAdapter(this)
        findViewById<ViewPager2>(R.id.viewPager).adapter = giftPagerAdapter
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0)
        findViewById<ViewPager2>(R.id.viewPager).isSaveEnabled = true
        val titles = arrayListOf(getString(R.string.standardGift), getString(R.string.vipGift))
        // The mediator makes one tab per adapter item and names each through bindTabTitle. It is
        // attached after the adapter is set.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), findViewById<ViewPager2>(R.id.viewPager)
        ){tab,position-> bindTabTitle(titles,tab,position)}.attach()
        // Tab 0 is already selected before the listener below is added, so its custom view is set
        // here by hand.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.setCustomView(null)
        val view = View.inflate(this,R.layout.me_text,null) as TextView
        view.text = findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.text
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.setCustomView(view)
        // The selected tab shows a fresh me_text TextView carrying the tab's text. Unselecting a
        // tab removes that view, so the tab falls back to its default look.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.setCustomView(null)
                    val view =  View.inflate(this@GiftActivity,R.layout.me_text,null) as TextView
                    view.text = tab.text
                    tab.setCustomView(view)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.setCustomView(null)
                }
            })

        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { v, actionId, event ->
            onSearchAction(this, giftPagerAdapter, v,actionId,event)

        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                onClearClick(this, giftPagerAdapter, it)
        }
    }

    private inner class GiftPagerAdapter: FragmentStateAdapter {
        constructor(context: FragmentActivity):super(context)

        override fun getItemCount(): Int = giftIds.size

        /**
         * Ids of pages this adapter has built. With getItemId, this lets FragmentStateAdapter tell
         * which fragments belong to current items.
         */
        private val createdIds = HashSet<Long>()
        override fun createFragment(position: Int): Fragment {
            val itemId = getItemId(position)
            // Records the page's id, so containsItem answers true only for ids of pages already built.
            createdIds.add(itemId)
            return GiftListFragment.newInstance(position)
        }

        override fun getItemId(position: Int): Long = giftIds[position]
        override fun containsItem(itemId: Long): Boolean = itemId in createdIds
    }

}
