/*
 * Shows two tabbed pages, "invite friend" and "earn rewards", in a ViewPager linked to a
 * TabLayout. Each tab gets a custom view from ShareHistoryTabAdapter, and a TextView with id root
 * is then styled as the left or right half of a segmented control. The first tab is styled as
 * selected when the screen opens. After that, a selection listener swaps backgrounds and text
 * colours as tabs change.
 */
package com.tellerel.core.activities.v3

import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.adapters.ShareHistoryTabAdapter

import kotlinx.android.synthetic.main.activity_share_history.*

class ShareHistoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_history)
        // The order of the titles fixes the positions: 0 is invite and 1 is earn rewards, and the
        // styling below depends on that.
        val titles = arrayListOf(getString(R.string.inviteFriend), getString(R.string.earnRewards))
        val adapter = ShareHistoryTabAdapter(this, titles)
        viewPager.adapter = adapter
        viewPager.currentItem = 0
        // This creates the tabs from the adapter, so the custom views can only be attached after
        // it.
        tabLayout.setupWithViewPager(viewPager)
        val tabCount = tabLayout.tabCount
        // Replaces each tab's view with the adapter's custom view for that position. The tabCount
        // check skips the loop when there are no tabs.
        var i = 0
        if (tabCount > 0) {
            do {
                val position = i++
                tabLayout.getTabAt(position)?.setCustomView(adapter.getTabView(position))
            } while (i < tabCount)
        }
        // the custom tab views hold their title in a TextView with id root
        val left = tabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.root)
        val right = tabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.root)
        left?.setBackgroundResource(R.drawable.couponleft_select)
        right?.setBackgroundResource(R.drawable.couponright_unselect)
        left?.setTextColor(ContextCompat.getColor(this, R.color.white))
        right?.setTextColor(ContextCompat.getColor(this, R.color.font_33))

        // Position 0 uses the left drawables and every other position uses the right ones.
        // Selected tabs get white text and unselected tabs get font_33.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting a tab applies the selected style again.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val root = tab.customView?.findViewById<TextView>(R.id.root)
                if (tab.position == 0) {
                    root?.setBackgroundResource(R.drawable.couponleft_select)
                    root?.setTextColor(ContextCompat.getColor(this@ShareHistoryActivity, R.color.white))
                } else {
                    root?.setBackgroundResource(R.drawable.couponright_select)
                    root?.setTextColor(ContextCompat.getColor(this@ShareHistoryActivity, R.color.white))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val root = tab.customView?.findViewById<TextView>(R.id.root)
                if (tab.position == 0) {
                    root?.setBackgroundResource(R.drawable.couponleft_select)
                    root?.setTextColor(ContextCompat.getColor(this@ShareHistoryActivity, R.color.white))
                } else {
                    root?.setBackgroundResource(R.drawable.couponright_select)
                    root?.setTextColor(ContextCompat.getColor(this@ShareHistoryActivity, R.color.white))
                }
            }

            // Resets the tab just left, so only one half of the control looks selected.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val root = tab.customView?.findViewById<TextView>(R.id.root)
                if (tab.position == 0) {
                    root?.setBackgroundResource(R.drawable.couponleft_unselect)
                    root?.setTextColor(ContextCompat.getColor(this@ShareHistoryActivity, R.color.font_33))
                } else {
                    root?.setBackgroundResource(R.drawable.couponright_unselect)
                    root?.setTextColor(ContextCompat.getColor(this@ShareHistoryActivity, R.color.font_33))
                }
            }
        })
    }

}
