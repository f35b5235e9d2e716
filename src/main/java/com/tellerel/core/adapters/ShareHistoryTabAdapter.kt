/*
 * A two-page ViewPager adapter. Each page inflates a list layout and runs its own PagedList
 * against ApiClient.shareHistory with the page position as the history kind. getTabView builds the
 * tab views that show the titles.
 */
package com.tellerel.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.Invite
import com.elvonex.core.requests.ApiClient
import com.tellerel.core.R
import com.tellerel.core.activities.PagedList

/** Invitation history: page 0 lists the invited friends, page 1 the rewards earned. */
class ShareHistoryTabAdapter(private val activity: FragmentActivity, private val titles: ArrayList<String>) : PagerAdapter() {
    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /**
     * The inflated page view itself is the key instantiateItem returns.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(activity).inflate(R.layout.recyclerview, container, false)
        val adapter = InviteAdapter()
        page.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Every instantiation makes a fresh adapter and reloads page 1. A page that was destroyed
        // and created again fetches anew.
        PagedList(page.findViewById(R.id.root), adapter) { p, done -> ApiClient.shareHistory(position, p, done) }.reload()
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page is removed from the container and its list goes with it.
        container.removeView(`object` as View)
    }

    /** The tab's own view: a TextView with id root showing the title. */
    fun getTabView(position: Int): View {
        // Inflating with a null parent ignores the layout's root layout parameters.
        val tab = LayoutInflater.from(activity).inflate(R.layout.tab_share_history, null)
        tab.findViewById<TextView>(R.id.root).text = titles[position]
        return tab
    }

    private class InviteAdapter : BaseQuickAdapter<Invite, BaseViewHolder>(R.layout.item_share_history, arrayListOf()) {
        override fun convert(holder: BaseViewHolder, item: Invite) {
            holder.setText(R.id.tvName, item.name).setText(R.id.tvTime, item.time).setText(R.id.tvReward, item.reward)
        }
    }
}
