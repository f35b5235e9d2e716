/*
 * Builds a page as one multi-type RecyclerView: three fixed header rows followed by activity
 * entries. loadData chains two ApiService calls, wealFunction then wealHuodong. It rebuilds items
 * from both results, refreshes the adapter and stops the swipe-refresh spinner. The adapter's
 * convert wires each row type: type 0 to three activity launchers, type 1 to a nested grid of nav
 * entries, and type 3 to a title, time, image and browser link. Data reloads when the view is
 * created, on every resume, on every hidden-state change and on swipe refresh.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.elvonex.atools.util.DisplayUtils
import com.elvonex.atools.util.ViewUtils
import com.elvonex.atools.util.setHeight
import com.elvonex.core.beans.WealDoing
import com.elvonex.core.requests.ApiService
import com.elvonex.core.settings.AppConfig
import com.elvonex.core.settings.IntentKeys
import com.tellerel.core.R
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.PointsMallActivity
import com.tellerel.core.activities.TaskCenterActivity
import com.tellerel.core.activities.deal.DealActivity
import com.tellerel.core.adapters.NavAdapter
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.util.loadImage
import com.tellerel.core.util.requireLogin
import com.tellerel.core.util.dp2px
import com.tellerel.core.util.startActivity

class WealFragment : BaseFragment() {
    /**
     * Item types 0 to 3 each map to their own layout. Type 2 has no branch in convert, so its row
     * shows the inflated layout with nothing bound.
     */
    private inner class Adapter(beans: ArrayList<WealDoing>) :
        BaseMultiItemQuickAdapter<WealDoing, BaseViewHolder>(beans) {

        private fun openTaskCenter(view: View) {
            // TaskCenterActivity opens only when requireLogin() returns true; the other launchers
            // do not check this.
            if (this@WealFragment.requireLogin())
                requireActivity().startActivity<TaskCenterActivity>()
        }

        private fun openPointsMall(view: View) {
            requireActivity().startActivity<PointsMallActivity>()
        }

        private fun openDeal(view: View) {
            requireActivity().startActivity<DealActivity>()
        }

        private fun openBrowser(poster: WealDoing, view: View) {
            val url = AppConfig.detailUrl() + poster.id
            requireActivity().startActivity<BrowserActivity>(
                IntentKeys.title to poster.title,
                IntentKeys.url to url
            )
        }

        init {
            addItemType(0, R.layout.item_weal0)
            addItemType(1, R.layout.item_weal1)
            addItemType(2, R.layout.item_weal2)
            addItemType(3, R.layout.item_weal3)
        }

        override fun convert(holder: BaseViewHolder, item: WealDoing) {
            // The row type is itemViewType, which BaseMultiItemQuickAdapter takes from each
            // WealDoing's itemType.
            when (holder.itemViewType) {
                0 -> {
                    holder.getView<TextView>(R.id.tvTask).setOnClickListener { openTaskCenter(it) }
                    holder.getView<TextView>(R.id.tvPointMall).setOnClickListener { openPointsMall(it) }
                    holder.getView<TextView>(R.id.tvDeal).setOnClickListener { openDeal(it) }
                }
                1 -> {
                    holder.getView<RecyclerView>(R.id.rvWealFun).apply {
                        // The four-column grid cannot scroll in either direction, so scrolling is
                        // left to the outer rvWeal. A new layout manager and a new NavAdapter are
                        // created each time this row is bound.
                        layoutManager = object : GridLayoutManager(requireContext(), 4) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }

                            override fun canScrollHorizontally(): Boolean {
                                return false
                            }
                        }
                        adapter = NavAdapter(R.layout.item_frag_me_function, item.nav)
                    }
                }
                3 -> {
                    holder
                        .setText(R.id.tvTitle, item.title)
                        .setText(
                            R.id.tvTime,
                            "${this@WealFragment.getString(R.string.addedTime)}: ${item.time}"
                        )
                        .getView<ImageView>(R.id.ivImage).apply {
                            loadImage(requireActivity(), item.image)
                        }
                    holder.itemView.setOnClickListener { openBrowser(item, it) }
                }
            }
        }
    }

    private val items = ArrayList<WealDoing>()

    private val adapter = Adapter(items)

    private fun loadData() {
        // wealHuodong is called only inside the wealFunction callback, so both results exist when
        // items is rebuilt. Inside it, this@wealFunction is the nav result of the outer call and
        // this is the list of activity entries.
        ApiService.wealFunction {
            ApiService.wealHuodong {
                // items is cleared and refilled in one pass before notifyDataSetChanged. With 5
                // activity entries the list holds 8 rows, and the entries sit at indices 3 to 7.
                // Convert's branch 3 binds those entries only if their itemType is 3.
                items.clear()
                // Three fixed header rows come before the activity entries
                items.add(0, WealDoing(itemType = 0))
                items.add(1, WealDoing(itemType = 1, nav = this@wealFunction))
                items.add(2, WealDoing(itemType = 2))
                items.addAll(this)
                adapter.notifyDataSetChanged()
                // Using view? leaves the spinner untouched if the response arrives after the view
                // is gone, where requireView() would throw.
                view?.findViewById<SwipeRefreshLayout>(R.id.srlRoot)?.isRefreshing = false
            }
        }
    }

    private fun initViews() {
        requireView().findViewById<View>(R.id.tvTitle).apply {
            // Pads the title's top by the status bar height so it sits below the status bar.
            ViewUtils.setPadding(this, 0, DisplayUtils.getStatusBarHeight(requireActivity()), 0, 0)
        }
        // The header height is dp2px(156) plus the status bar height, so it grows on devices
        // with a taller status bar.
        requireView().findViewById<View>(R.id.v1).apply {
            setHeight(
                requireActivity().dp2px(156) + DisplayUtils.getStatusBarHeight(requireActivity())
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rvWeal).apply {
            adapter = this@WealFragment.adapter
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot).setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onRefresh() {
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_weal_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Reloads both when the fragment is hidden and when it is shown, because hidden is not
        // checked.
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // On first display this runs after the load in onViewCreated, so two loads are started.
        loadData()
    }

    override fun onLazyLoad() {}
}
