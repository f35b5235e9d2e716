/*
 * Lists the user's coupons in the shared list layout through PagedList with ApiClient::myCoupons.
 * The list reloads on every resume, so coupons gained in the coupon center appear on return.
 */
package com.tellerel.core.activities

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.elvonex.core.beans.MyCoupon
import com.elvonex.core.requests.ApiClient
import com.tellerel.core.R
import com.tellerel.core.activities.v3.CouponActivity
import com.tellerel.core.binding.CouponItemBinding
import com.tellerel.core.uis.TitleView
import com.tellerel.core.util.launchActivity

/** The user's coupons; the title bar links to the coupon center. */
class MyCouponActivity : BaseActivity() {
    /**
     * The adapter is a field so it exists before onCreate passes it to both showList and
     * PagedList.
     */
    private val adapter = object :
        BaseQuickAdapter<MyCoupon, BaseDataBindingHolder<CouponItemBinding>>(R.layout.item_my_coupon, arrayListOf()) {
        override fun convert(holder: BaseDataBindingHolder<CouponItemBinding>, item: MyCoupon) {
            // With no data binding on the holder, the row stays unbound.
            holder.dataBinding?.setCoupon(item)
        }
    }

    private lateinit var list: PagedList<MyCoupon>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = PagedList(showList(getString(R.string.myCoupon), adapter), adapter, ApiClient::myCoupons)
        // The title bar is found only after showList has set the layout.
        findViewById<TitleView>(R.id.titleView).setAction(getString(R.string.couponCenter)) {
            launchActivity(this, CouponActivity::class.java, arrayOf())
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows onCreate, so this is the first load as well.
        list.reload()
    }
}
