/*
 * Binds the function grid rows and routes each tap. A fixed table maps an entry id to a screen,
 * and an entry with no table match but an address opens it in BrowserActivity.
 */
package com.tellerel.core.adapters

import android.app.Activity
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.Nav
import com.elvonex.core.settings.IntentKeys
import com.tellerel.core.R
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.GiftActivity
import com.tellerel.core.activities.NoticeActivity
import com.tellerel.core.activities.PointsMallActivity
import com.tellerel.core.activities.ShareActivity
import com.tellerel.core.activities.TaskCenterActivity
import com.tellerel.core.activities.deal.DealActivity
import com.tellerel.core.activities.settings.SettingsV3Activity
import com.tellerel.core.activities.v3.CouponActivity
import com.tellerel.core.activities.v3.SignActivity
import com.tellerel.core.download.DownloadAllActivity
import com.tellerel.core.util.launchActivity

/** The function grid (item_frag_me_function): each entry opens the screen its id names, or its web page. */
class NavAdapter(layoutResId: Int, data: ArrayList<Nav>) : BaseQuickAdapter<Nav, BaseViewHolder>(layoutResId, data) {
    /**
     * Keys must match Nav.id exactly; any other id falls through to the address check.
     */
    private val screens = mapOf<String, Class<out Activity>>(
        "sign" to SignActivity::class.java, "share" to ShareActivity::class.java,
        "coupon" to CouponActivity::class.java, "gift" to GiftActivity::class.java,
        "task" to TaskCenterActivity::class.java, "mall" to PointsMallActivity::class.java,
        "deal" to DealActivity::class.java, "download" to DownloadAllActivity::class.java,
        "notice" to NoticeActivity::class.java, "setting" to SettingsV3Activity::class.java
    )

    override fun convert(holder: BaseViewHolder, item: Nav) {
        holder.setText(R.id.tvName, item.name)
        BindingAdapters.loadImage(holder.getView<ImageView>(R.id.ivIcon), item.icon)
        // The listener is set again on each bind, so a reused row acts for its current item.
        holder.itemView.setOnClickListener {
            val screen = screens[item.id]
            // Example: id "task" opens TaskCenterActivity even when it has an address. An unknown
            // id with an address opens that page titled by the entry's name. An unknown id with an
            // empty address does nothing.
            when {
                screen != null -> launchActivity(context, screen, arrayOf())
                item.url.isNotEmpty() -> launchActivity(context, BrowserActivity::class.java,
                    arrayOf(IntentKeys.url to item.url, IntentKeys.title to item.name))
            }
        }
    }
}
