/*
 * Shows a coupon centre: a refreshable list of games, each row holding a horizontal strip of
 * claimable coupons fetched page by page through ApiClient.getCoupons. loadPage fills the coupons
 * list, which CouponGameAdapter also uses as its data, and stores the page numbers the server
 * reports. Pull-to-refresh reloads page 1 and pull-up loads more. A listener on the app bar
 * recolours the status bar, close icon, title and "my coupons" link as the header expands or
 * collapses. Tapping a coupon claims it, and the game link opens the game.
 */
package com.tellerel.core.activities.v3

import android.graphics.Color
import android.graphics.drawable.VectorDrawable
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.material.appbar.AppBarLayout
import com.elvonex.atools.util.DisplayUtils
import com.elvonex.atools.util.setMargins
import com.elvonex.core.beans.Coupon
import com.elvonex.core.beans.CouponGame
import com.elvonex.core.requests.ApiClient
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.activities.GameDetailActivity
import com.tellerel.core.activities.GameDetailActivity.AppBarStateListener.AppBarState
import com.tellerel.core.activities.MyCouponActivity
import com.tellerel.core.binding.CouponGameItemBinding
import com.tellerel.core.binding.ItemCouponItemBinding
import com.tellerel.core.util.openActivity
import com.tellerel.core.util.openGame
import com.tellerel.core.util.showToast

import kotlinx.android.synthetic.main.activity_coupon.*

import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.textColorResource

class CouponActivity : BaseActivity() {
    /**
     * The adapter is built over this same list, so loadPage's clear and addData both act on what
     * the list displays.
     */
    private val coupons = arrayListOf<CouponGame>()
    private val adapter = CouponGameAdapter(R.layout.item_coupon, coupons)
    /**
     * The current page as last reported by the server response, not a counter kept locally.
     */
    private var page = 1
    private var totalPages = 2
    /**
     * Asks for page p, and the callback gets back the server's current page, the total pages and
     * the rows. For p = 1 the list is emptied first, so a refresh replaces the rows rather than
     * appending a second copy. The refresh and load-more indicators are stopped as soon as the
     * request is issued, outside the callback.
     */
    private fun loadPage(p: Int) {
        ApiClient.getCoupons(p) { currentPage, totalPages, data ->
            if (p == 1) {
                coupons.clear()
            }
            adapter.addData(data)
            this.page = currentPage
            this.totalPages = totalPages
        }
        srlRoot.finishRefresh()
        srlRoot.finishLoadMore()
    }

    private fun initViews() {
        tvMy.setOnClickListener {
            openActivity(MyCouponActivity::class.java)
        }
        // The first load starts before the refresh and load-more listeners are attached.
        loadPage(1)
        srlRoot.setOnRefreshListener {
            loadPage(1)
        }
        close.setOnClickListener {
            finish()
        }

        srlRoot.setEnableLoadMore(true)
        // With auto load-more off, later pages load only on an explicit pull-up gesture.
        srlRoot.setEnableAutoLoadMore(false)
        srlRoot.setOnLoadMoreListener {
            // Passes the stored server-reported page unchanged.
            loadPage(page)
        }

        rvList.adapter = adapter
        // keep the toolbar below the status bar
        toolbar.setMargins(0, DisplayUtils.getStatusBarHeight(this), 0, 0)
        // The state listener from GameDetailActivity maps the app bar offset to expanded,
        // collapsed or intermediate, and each state sets its own colours in full.
        appbar.addOnOffsetChangedListener(object : GameDetailActivity.AppBarStateListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: AppBarState
            ) {
                when (state) {
                    // When expanded, the header is shown under a light status bar with a white
                    // icon and no title, on the bg_f8 background.
                    AppBarState.EXPANDED -> {
                        DisplayUtils.setStatusBarDarkText(this@CouponActivity, false)
                        val drawable = closeImg.drawable as VectorDrawable
                        drawable.setTint(Color.WHITE)
                        tvTitle.text = ""
                        tvTitle.textColorResource = R.color.white
                        tvMy.textColorResource = R.color.white
                        appbar.backgroundColorResource = R.color.bg_f8
                    }
                    // When collapsed, dark status bar text and font_33 tints are used, and the
                    // couponCenter title appears.
                    AppBarState.COLLAPSED -> {
                        DisplayUtils.setStatusBarDarkText(this@CouponActivity, true)
                        val drawable = closeImg.drawable as VectorDrawable
                        drawable.setTint(resources.getColor(R.color.font_33))
                        tvTitle.text = getString(R.string.couponCenter)
                        tvTitle.textColorResource = R.color.font_33
                        tvMy.textColorResource = R.color.font_33
                    }
                    // Styled the same as collapsed, so the title appears as soon as the bar starts
                    // to move.
                    AppBarState.INTERMEDIATE -> {
                        DisplayUtils.setStatusBarDarkText(this@CouponActivity, true)
                        val drawable = closeImg.drawable as VectorDrawable
                        drawable.setTint(resources.getColor(R.color.font_33))
                        tvTitle.text = getString(R.string.couponCenter)
                        tvTitle.textColorResource = R.color.font_33
                        tvMy.textColorResource = R.color.font_33
                    }
                    else -> {}
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon)

        initViews()
    }

    inner class CouponGameAdapter(layoutRes: Int, beans: ArrayList<CouponGame>) :
        BaseQuickAdapter<CouponGame, BaseDataBindingHolder<CouponGameItemBinding>>(
            layoutRes,
            beans
        ) {
        override fun convert(
            holder: BaseDataBindingHolder<CouponGameItemBinding>,
            item: CouponGame
        ) {
            holder.dataBinding?.setData(item)
            // Rows are recycled, so each bind builds a new horizontal adapter and layout manager
            // for this game's coupons instead of reusing the previous game's.
            val couponAdapter = CouponItemAdapter(R.layout.item_coupon_item, item.list)
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            holder.dataBinding?.rvCoupons?.apply {
                setLayoutManager(layoutManager)
                adapter = couponAdapter
            }
            holder.dataBinding?.tvGameDetail?.setOnClickListener {
                openGame(item.gid)
            }
        }
    }

    private inner class CouponItemAdapter(layoutRes: Int, beans: ArrayList<Coupon>) :
        BaseQuickAdapter<Coupon, BaseDataBindingHolder<ItemCouponItemBinding>>(layoutRes, beans) {
        override fun convert(
            holder: BaseDataBindingHolder<ItemCouponItemBinding>,
            item: Coupon
        ) {
            holder.dataBinding?.setData(item)
            holder.dataBinding?.tvReceive?.setOnClickListener {
                // Sends the coupon id converted to Int. The success toast comes from the callback,
                // and the row itself is not changed here.
                ApiClient.claimCoupon(item.id.toInt()) {
                    showToast(getString(R.string.getSuccess))
                }
            }
        }
    }
}
