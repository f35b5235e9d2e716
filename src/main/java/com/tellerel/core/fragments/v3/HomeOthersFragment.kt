/*
 * Shows one home tab as a list of two rows: a highlighted ranking block and a paged "all games"
 * list, both filled from HomeRepository.others for the IndexTop passed in through newInstance.
 * onCreate reads that IndexTop from the arguments, and its type selects the data set, falling back
 * to 2 when it is null. loadData rebuilds the shared items list and refreshes the inner Adapter,
 * which binds the rows by view type. Paging state (page, pageCount) is written by every response
 * and read by the load-more listener that the second row installs on srlRoot.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.elvonex.atools.ui.ArcButton
import com.elvonex.core.beans.HomeGame
import com.elvonex.core.beans.HomeV3MultiItem
import com.elvonex.core.beans.IndexTop
import com.elvonex.core.repository.HomeRepository
import com.tellerel.core.R
import com.tellerel.core.adapters.TagAdapter
import com.tellerel.core.adapters.v3.GameBorderAdapter
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.util.loadImage
import com.tellerel.core.util.openGame
import com.tellerel.core.util.showToast
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.android.synthetic.main.fragment_homeothers.*

/**
 * 其他标签页面
 */
class HomeOthersFragment : BaseFragment() {
    // Holds the IndexTop from the arguments; its name forms the ranking heading and its type is
    // sent with every request.
    private var indexTop: IndexTop? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the value that newInstance stores under the same "data" key.
        indexTop = arguments?.getSerializable("data") as IndexTop
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homeothers, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Fetches again only while no rows exist, so coming back to a tab that already has rows
        // does not reload it.
        if (items.isEmpty()) loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh reuses loadData, which restarts from page 1.
        srlRoot.setOnRefreshListener { loadData() }
        rvOthers.adapter = adapter
        rvOthers.setItemViewCacheSize(50)
        loadData()
    }

    // Both values are replaced by p and max_p from each response; these starting values apply only
    // until the first reply arrives.
    private var page: Int = 1
    private var pageCount: Int = 2
    private fun loadData() {
        HomeRepository.others(1,
            indexTop?.type ?: 2) {
            // Always starts again from page 1 and clears the rows, so pull-to-refresh replaces
            // both rows. The first game is taken out of the ranking, so it is not repeated in the
            // list below it.
            items.clear()
            // the first game of the ranking is shown as the highlighted entry
            items.add(HomeV3MultiItem(
                gameTop = "${indexTop?.name}${getString(R.string.billboard)}",
                tuijian = top.removeFirstOrNull() ?: HomeGame(),
                game = top,
                type = 0))
            // The second row holds the first page of the full game list; load-more appends to it
            // later.
            items.add(HomeV3MultiItem(game = list, type = 1))
            page = p
            pageCount = max_p
            adapter.notifyDataSetChanged()

        }
        srlRoot.finishRefresh()
    }

    // Left empty because loading is started from onViewCreated and onResume instead.
    override fun onLazyLoad() {}


    private val items = arrayListOf<HomeV3MultiItem>()

    // Binds the two row kinds: type 0 renders the highlighted game and its ranking list, and type
    // 1 renders the full list and wires paging on the fragment's srlRoot.
    inner class Adapter(beans: ArrayList<HomeV3MultiItem>) :
        BaseMultiItemQuickAdapter<HomeV3MultiItem, BaseViewHolder>(beans) {
        init {
            // These view types match the type values set in loadData.
            addItemType(0, R.layout.item_home_recom_game)
            addItemType(1, R.layout.item_home_recom_sort)
        }

        override fun convert(holder: BaseViewHolder, item: HomeV3MultiItem) {
            // The view type comes from the item's type and selects a layout registered in init.
            when (holder.itemViewType) {
                0 -> {
                    val ivGameIcon = holder.getView<ImageView>(R.id.ivGameIcon)
                    val ivTopBg = holder.getView<RoundedImageView>(R.id.ivTopBg)
                    val tvGameName = holder.getView<TextView>(R.id.tvGameName)
                    val tvGameType = holder.getView<TextView>(R.id.tvGameType)
                    val cl1 = holder.getView<ConstraintLayout>(R.id.cl1)
                    val tv1 = holder.getView<TextView>(R.id.tv1)
                    val tvDetail = holder.getView<TextView>(R.id.tvDetail)
                    val bq = holder.getView<RecyclerView>(R.id.bq)
                    val rvList = holder.getView<RecyclerView>(R.id.rvList)
                    val btDiscount = holder.getView<ArcButton>(R.id.btDiscount)

                    ivGameIcon.loadImage(item.tuijian.icon)
                    ivTopBg.loadImage(item.tuijian.image)
                    tvGameName.text = item.tuijian.name
                    tv1.text = item.gameTop
                    // Shows the score and genre on one line, separated by two spaces.
                    tvGameType.text = "${item.tuijian.point}  ${item.tuijian.type}"
                    bq.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    bq.adapter = TagAdapter(R.layout.bq_item, item.tuijian.biaoqian)
                    // Captures the fragment so that openGame runs with the fragment as receiver
                    // rather than the adapter.
                    val fragment = this@HomeOthersFragment
                    tvDetail.setOnClickListener {
                        fragment.openGame(item.tuijian.gid)
                    }
                    // Hides the discount badge when the value equals the R.string.zhekou text or
                    // the literal "10折", or when it is empty; any other value is shown as the
                    // badge text.
                    if (context.getString(R.string.zhekou) == item.tuijian.zhekou || "10折" == item.tuijian.zhekou || item.tuijian.zhekou.isEmpty()) {
                        btDiscount.visibility = View.GONE
                    } else {
                        btDiscount.visibility = View.VISIBLE
                        btDiscount.text = item.tuijian.zhekou
                    }
                    // The background image, the detail text and the cl1 container all open the
                    // same highlighted game by its gid.
                    ivTopBg.setOnClickListener {
                        fragment.openGame(item.tuijian.gid)
                    }
                    cl1.setOnClickListener {
                        fragment.openGame(item.tuijian.gid)
                    }
                    // nested list, scrolling is left to the outer list
                    rvList.layoutManager = object : LinearLayoutManager(requireContext()) {
                        override fun canScrollVertically(): Boolean = false
                    }
                    // Lists the remaining ranking games, which loadData left after removing the
                    // first one.
                    rvList.adapter = GameBorderAdapter(R.layout.item_game_border, item.game)

                }
                1 -> {
                    val tv1 = holder.getView<TextView>(R.id.tv1)
                    // The "more" link is hidden because this row pages through load-more instead.
                    holder.getView<TextView>(R.id.tvMore).visibility = View.GONE
                    tv1.text = getString(R.string.allGame)
                    val rvList = holder.getView<RecyclerView>(R.id.rvList)
                    rvList.layoutManager = object : LinearLayoutManager(requireContext()) {
                        override fun canScrollVertically(): Boolean = false
                    }
                    val adapter = GameBorderAdapter(R.layout.item_game_border, item.game)
                    rvList.adapter = adapter
                    // Paging is turned on for the whole fragment when this row binds, and each
                    // rebind replaces the previous listener.
                    srlRoot.setEnableLoadMore(true)
                    // Auto load-more is turned off, so the next page loads only on an explicit
                    // pull-up at the bottom.
                    srlRoot.setEnableAutoLoadMore(false)
                    srlRoot.setOnLoadMoreListener {
                        // Requests the page number last returned by the server. Once that number
                        // exceeds pageCount, only the toast is shown. For example, with page = 3
                        // and pageCount = 2, no request is made.
                        if (pageCount < page) {
                            showToast(getString(R.string.noHaveMore))
                            srlRoot.finishLoadMore()
                        } else {
                            HomeRepository.others(page,
                                indexTop?.type ?: 2) {
                                page = p
                                pageCount = max_p
                                // Appends the new page to this row's inner adapter rather than to
                                // the outer items list.
                                adapter.addData(list)
                                srlRoot.finishLoadMore()
                            }
                        }
                    }
                }
            }
        }
    }

    // Property initializers run in declaration order, so items already exists when it is passed
    // here; loadData changes that same list and then calls notifyDataSetChanged.
    private val adapter = Adapter(items)

    companion object {
        @JvmStatic
        fun newInstance(indexTop: IndexTop): HomeOthersFragment =
            HomeOthersFragment().apply {
                // bundleOf stores IndexTop as a Serializable, which is why onCreate reads it back
                // with getSerializable.
                arguments = bundleOf("data" to indexTop)
            }
    }
}
