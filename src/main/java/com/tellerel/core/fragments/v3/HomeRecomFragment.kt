/*
 * Builds a scrolling home feed of recommended content. On view creation and on swipe-to-refresh,
 * loadRecom asks HomeRepository.recom for data. It then rebuilds one flat list of typed rows:
 * banner, shortcut buttons, a featured game, one section per category group, and the leftover
 * categories. The inner Adapter maps each row type, 0 to 4, to its own layout and binds it, wiring
 * clicks to game launch, game detail or other activities. SortAdapter shows the leftover
 * categories as wrapping chips. The fragment and the adapter share the same items list, so
 * loadRecom changes it in place rather than replacing it.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.elvonex.core.beans.Fenlei
import com.elvonex.core.beans.HomeV3MultiItem
import com.elvonex.core.beans.Slide
import com.elvonex.core.requests.HomeRepository
import com.tellerel.core.R
import com.tellerel.core.activities.GiftActivity
import com.tellerel.core.activities.OtherSortActivity
import com.tellerel.core.activities.RankActivity
import com.tellerel.core.activities.ServerActivity
import com.tellerel.core.adapters.BannerImageAdapter
import com.tellerel.core.adapters.TagAdapter
import com.tellerel.core.adapters.v3.GameBorderAdapter
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.util.loadImage
import com.tellerel.core.util.openGame
import com.tellerel.core.util.openGameDetail
import com.makeramen.roundedimageview.RoundedImageView
import com.zhpan.bannerview.BannerViewPager
import com.tellerel.core.util.dp2px
import com.tellerel.core.util.startActivity

class HomeRecomFragment : BaseFragment() {

    /**
     * Backing list of the adapter; the adapter below holds this same instance, so clearing and
     * refilling it here is what changes what the list shows.
     */
    private val items = arrayListOf<HomeV3MultiItem>()
    private val adapter = Adapter(items)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homerecom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A pull gesture reruns the whole load, which rebuilds every row from scratch.
        view.findViewById<SwipeRefreshLayout>(R.id.srlRoot).run {
            setOnRefreshListener {
                loadRecom()
            }
        }

        view.findViewById<RecyclerView>(R.id.rvRecom).run {
            adapter = this@HomeRecomFragment.adapter
            // Keeps up to 50 off-screen rows bound in the cache, so scrolling back to one does not
            // run convert again and rebuild its banner or nested lists.
            setItemViewCacheSize(50)
        }

        // The spinner is shown before the first load so the initial fetch looks the same as a
        // manual refresh.
        view.findViewById<SwipeRefreshLayout>(R.id.srlRoot).run {
            isRefreshing = true
            loadRecom()
        }
    }

    /**
     * Row order is fixed: banner (0), shortcuts (1), featured game (2), one category section (3)
     * per entry of game, then the remaining categories (4). Inside the callback, slide, tuijian,
     * game and fenlei come from the lambda's receiver.
     */
    private fun loadRecom() {
        HomeRepository.recom {
            items.clear()

            // 轮播图
            items.add(
                HomeV3MultiItem(
                    slide = slide,
                    type = 0
                )
            )
            // 功能
            items.add(HomeV3MultiItem(type = 1))

            // 推荐
            items.add(
                HomeV3MultiItem(
                    tuijian = tuijian,
                    type = 2
                )
            )

            // 分类游戏
            game.forEach { item ->
                items.add(
                    HomeV3MultiItem(
                        tuijian = item[0],
                        game = item.also { it.removeAt(0) },
                        gameTop = fenlei[0].name,
                        type = 3
                    )
                )
                // Each group in game must be non-empty, and fenlei must have at least as many
                // entries as game has groups. A group's first element becomes the section's
                // featured tuijian; the tuijian argument is evaluated before the game argument, so
                // it reads element 0 before removeAt drops it, and game keeps the rest. The head
                // of fenlei supplies the section title and is then removed. Example: 2 groups and
                // 5 categories give two sections titled with the first two category names, and the
                // type 4 row gets the other 3.
                fenlei.removeAt(0)
            }

            // 其他分类
            items.add(HomeV3MultiItem(type = 4, fenlei = fenlei))

            // The whole list was rebuilt, so every row is redrawn rather than applying targeted
            // change notifications.
            adapter.notifyDataSetChanged()
        }
        // This runs right after recom is called, outside its callback, and requireView throws if
        // the fragment has no view at that moment.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot).isRefreshing = false
    }

    /**
     * Intentionally empty; loading is started from onViewCreated instead.
     */
    override fun lazyLoad() {

    }

    /**
     * Declared inner so binding can reach the fragment's lifecycle, requireActivity and getString.
     */
    inner class Adapter(beans: ArrayList<HomeV3MultiItem>) :
        BaseMultiItemQuickAdapter<HomeV3MultiItem, BaseViewHolder>(beans) {

        /**
         * i is the clicked banner page, used as an index into slide; this launches the game
         * directly rather than opening its detail page.
         */
        private fun onBannerClick(item: HomeV3MultiItem, i: Int) {
            context.openGame(item.slide[i].gid)
        }

        /**
         * This helper and the next three all open the detail page of the row's featured game,
         * whichever part of the row was tapped.
         */
        private fun openGameFromItemView(item: HomeV3MultiItem, view: View) {
            this@HomeRecomFragment.openGameDetail(item.tuijian.gid)
        }

        private fun openGameFromTopImage(item: HomeV3MultiItem, view: View) {
            this@HomeRecomFragment.openGameDetail(item.tuijian.gid)
        }

        private fun openGameFromCard(item: HomeV3MultiItem, view: View) {
            this@HomeRecomFragment.openGameDetail(item.tuijian.gid)
        }

        private fun openGameFromDetail(item: HomeV3MultiItem, view: View) {
            this@HomeRecomFragment.openGameDetail(item.tuijian.gid)
        }

        private fun openRank(view: View) {
            requireActivity().startActivity<RankActivity>()
        }

        private fun openGift(view: View) {
            requireActivity().startActivity<GiftActivity>()
        }

        private fun openServer(view: View) {
            requireActivity().startActivity<ServerActivity>()
        }

        /**
         * These type codes must match the type values given to HomeV3MultiItem in loadRecom, or
         * rows get the wrong layout.
         */
        init {
            addItemType(0, R.layout.item_home_recom_banner)
            addItemType(1, R.layout.item_home_recom_function)
            addItemType(2, R.layout.item_home_recom_recom)
            addItemType(3, R.layout.item_home_recom_game)
            addItemType(4, R.layout.item_home_recom_sort)
        }

        override fun convert(holder: BaseViewHolder, item: HomeV3MultiItem) {
            when (holder.itemViewType) {
                0 -> { // 轮播图
                    // Each bind reconfigures the banner: it is tied to the fragment lifecycle,
                    // pages every 5000 ms, uses a 10dp margin and a 10dp peek of neighboring
                    // pages, and is built from the row's slides.
                    holder.getView<BannerViewPager<Slide>>(R.id.banner)
                        .setLifecycleRegistry(lifecycle)
                        .setOnPageClickListener { onBannerClick(item, it) }
                        .setAdapter(BannerImageAdapter())
                        .setInterval(5000)
                        .setPageMargin(requireActivity().dp2px(10))
                        .setRevealWidth(requireActivity().dp2px(10))
                        .setPageStyle(8)
                        .create(item.slide)
                }

                1 -> { // 功能
                    // ll1 opens the server list, ll2 the gift page and ll3 the ranking page.
                    holder.getView<ConstraintLayout>(R.id.ll1).setOnClickListener { openServer(it) }
                    holder.getView<ConstraintLayout>(R.id.ll2).setOnClickListener { openGift(it) }
                    holder.getView<ConstraintLayout>(R.id.ll3).setOnClickListener { openRank(it) }
                }

                2 -> { // 推荐
                    val ivGameIcon = holder.getView<ImageView>(R.id.ivGameIcon)
                    val tvGameName = holder.getView<TextView>(R.id.tvGameName)
                    val tvGameType = holder.getView<TextView>(R.id.tvGameType)
                    val tvDetail = holder.getView<TextView>(R.id.tvDetail)
                    val bq = holder.getView<RecyclerView>(R.id.bq)

                    ivGameIcon.loadImage(item.tuijian.icon)

                    tvGameName.text = item.tuijian.name

                    // Score and genre are joined by two spaces, for example point 9.0 and type RPG
                    // show as "9.0  RPG".
                    tvGameType.text =
                        "${item.tuijian.point}  ${item.tuijian.type}"

                    // The horizontal tag strip gets a fresh layout manager and adapter on every
                    // bind, so a recycled row never shows another game's tags.
                    bq.layoutManager = LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    bq.adapter = TagAdapter(R.layout.bq_item, item.tuijian.biaoqian)

                    holder.itemView.setOnClickListener { openGameFromItemView(item, it) }
                }

                3 -> { // 分类游戏
                    // 初始化变量
                    val ivGameIcon = holder.getView<ImageView>(R.id.ivGameIcon)
                    val ivTopBg = holder.getView<RoundedImageView>(R.id.ivTopBg)
                    val cl1 = holder.getView<ConstraintLayout>(R.id.cl1)
                    val tvGameName = holder.getView<TextView>(R.id.tvGameName)
                    val tvGameType = holder.getView<TextView>(R.id.tvGameType)
                    val tv1 = holder.getView<TextView>(R.id.tv1)
                    val tvDetail = holder.getView<TextView>(R.id.tvDetail)
                    val bq = holder.getView<RecyclerView>(R.id.bq)
                    val rvList = holder.getView<RecyclerView>(R.id.rvList)

                    // 设置图标
                    ivGameIcon.loadImage(item.tuijian.icon)

                    // The card's large top background uses the featured game's image, while the
                    // icon above uses its icon.
                    ivTopBg.loadImage(item.tuijian.image)

                    // 设置文字
                    tvGameName.text = item.tuijian.name
                    // Section title is the category name paired with this group in loadRecom.
                    tv1.text = item.gameTop
                    tvGameType.text = "${item.tuijian.point}  ${item.tuijian.type}"

                    // 设置标签
                    bq.layoutManager = LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    bq.adapter = TagAdapter(R.layout.bq_item, item.tuijian.biaoqian)

                    // 设置点击事件
                    tvDetail.setOnClickListener { openGameFromDetail(item, it) }
                    // The detail text, the card body and the top image all lead to the same detail
                    // page.
                    cl1.setOnClickListener { openGameFromCard(item, it) }
                    ivTopBg.setOnClickListener { openGameFromTopImage(item, it) }

                    // 初始化列表
                    rvList.layoutManager =
                        object : LinearLayoutManager(requireContext()) {
                            // Vertical scrolling is turned off, so the nested list shows all its
                            // games inside the row and the outer feed handles vertical swipes.
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                    // item.game holds the group without its first element, which is already shown
                    // as the featured card.
                    rvList.adapter = GameBorderAdapter(R.layout.item_game_border, item.game)
                }

                4 -> { // 其他分类
                    // 设置文字
                    holder.getView<TextView>(R.id.tv1).text = getString(R.string.otherHotCategory)

                    // 隐藏“更多”文字
                    holder.getView<TextView>(R.id.tvMore).visibility = View.GONE

                    // 列表
                    val list = holder.getView<RecyclerView>(R.id.rvList)
                    // The flex layout lays chips out in a row and wraps them onto new lines when
                    // they no longer fit the width.
                    list.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
                    // item.fenlei is the category list left after loadRecom removed one entry per
                    // section.
                    list.adapter = SortAdapter(R.layout.item_home_recom_sort_item, item.fenlei)
                }
            }
        }
    }

    private inner class SortAdapter(layoutResId: Int, beans: ArrayList<Fenlei>) :
        BaseQuickAdapter<Fenlei, BaseViewHolder>(layoutResId, beans) {

        override fun convert(holder: BaseViewHolder, item: Fenlei) {
            // Each chip shows only the category name; tapping it opens that category's page.
            holder.setText(R.id.tv1, item.name)

            holder.itemView.setOnClickListener { openOtherSort(item, it) }
        }

        private fun openOtherSort(item: Fenlei, view: View) {
            // The category id is passed under the extra key "type" and its name under "name".
            requireActivity().startActivity<OtherSortActivity>(
                "type" to item.id,
                "name" to item.name
            )
        }
    }
}
