/*
 * Shows a two-column grid of Game items loaded page by page through ApiService.giftGames for
 * AppSettings.uid and the position argument. loadFirstPage replaces the rows and loadNextPage
 * appends to them. Both store the page and max values the callback reports, and onLoadMore
 * compares them to decide between fetching again and ending load-more. onCreate must read position
 * before onViewCreated starts the first load.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.elvonex.core.beans.Game
import com.elvonex.core.requests.ApiService
import com.elvonex.core.settings.AppSettings
import com.tellerel.core.R
import com.tellerel.core.activities.GiftItemActivity
import com.tellerel.core.binding.ItemGiftBinding
import com.tellerel.core.fragments.BaseFragment

class GiftListFragment : BaseFragment() {

    private var position = 0

    private val games = ArrayList<Game>()
    /**
     * Built with games when the fragment is constructed. The loaders change games in place and
     * then call notifyDataSetChanged so the grid redraws.
     */
    private val adapter = GiftAdapter(R.layout.item_gift, games)

    private var currentPage = 1  //设置起始页，默认为1
    private var totalPages = 2
    fun loadNextPage() {
        // Requests the page number now held in currentPage, then takes page and max from the
        // callback and appends data, so rows already shown are kept.
        ApiService.giftGames(AppSettings.uid, position, currentPage) { page: Int, max: Int, data: ArrayList<Game> ->
            currentPage = page
            totalPages = max
            games.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }
    fun loadFirstPage() {
        // Always asks for page 1 and clears games before adding, so a refresh replaces the rows
        // rather than duplicating them.
        ApiService.giftGames(AppSettings.uid, position, 1) { page: Int, max: Int, data: ArrayList<Game> ->
            currentPage = page
            totalPages = max
            games.clear()
            games.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    private fun onLoadMore() {
        // Ends only once currentPage has passed totalPages: with totalPages 2, currentPage 3 ends
        // loading while currentPage 2 fetches again.
        if (totalPages < currentPage) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            loadNextPage()
            // Runs right after the request is sent, not from its callback, so the load-more footer
            // resets before the new rows arrive.
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Starts a page-1 reload and clears the refresh spinner at once, without waiting for the
     * response.
     */
    private fun onRefresh() {
        loadFirstPage()
        (view?.findViewById<View>(R.id.root) as SwipeRefreshLayout).isRefreshing = false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.rvList) as RecyclerView).layoutManager = GridLayoutManager(requireContext(),2)
        (this.view?.findViewById<View>(R.id.rvList) as RecyclerView).adapter = adapter
        loadFirstPage()
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        (this.view?.findViewById<View>(R.id.root) as SwipeRefreshLayout).setOnRefreshListener { onRefresh() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is missing, and position keeps its 0 when arguments is
        // null.
        arguments?.let { position = it.getInt("position") }
    }


    companion object {
        @JvmStatic
        fun newInstance(position: Int = 0) =
                GiftListFragment().apply {
                    arguments = Bundle().apply {
                        putInt("position", position)
                    }
                }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_giftitem, container, false)
    }

    /**
     * Inner so that convert can call requireActivity. Implementing LoadMoreModule is what gives
     * this adapter the loadMoreModule that the fragment configures.
     */
    private inner class GiftAdapter(layout: Int, beans: ArrayList<Game>) :
            BaseQuickAdapter<Game, BaseDataBindingHolder<ItemGiftBinding>>(layout, beans), LoadMoreModule {
        override fun convert(
                holder: BaseDataBindingHolder<ItemGiftBinding>,
                item: Game
        ) {
            holder.dataBinding?.setGame(item)
            holder.itemView.setOnClickListener {
                com.tellerel.core.util.launchActivity(
                        requireActivity(),
                        GiftItemActivity::class.java,
                        arrayOf("gid" to item.gameId))
            }
        }

    }

    override fun initData() {

    }
}
