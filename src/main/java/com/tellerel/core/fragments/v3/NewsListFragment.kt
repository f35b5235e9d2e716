/*
 * Shows a pull-to-refresh, load-more list of news for one category, whose id comes from the
 * fragment arguments. onCreate reads the category id. onViewCreated sets the padding, the
 * RecyclerView adapter and the refresh listener, then starts observing NewsViewModel and requests
 * the first batch. Each batch from the view model passes through onDataChanged, which replaces or
 * extends newsList and stops the refresh spinner. Swipe refresh and load-more both call back into
 * the view model with the same categoryId.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.elvonex.atools.util.DisplayUtils
import com.elvonex.atools.util.ViewUtils
import com.elvonex.core.beans.News
import com.elvonex.core.settings.AppConfig
import com.elvonex.core.settings.IntentKeys
import com.tellerel.core.R
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.binding.NewsItemBinding
import com.tellerel.core.fragments.viewmodel.NewsViewModel
import kotlin.jvm.JvmStatic
import com.tellerel.core.util.dp2px
import com.tellerel.core.util.startActivity

class NewsListFragment : Fragment() {
    private inner class NewsAdapter(layoutResId: Int, beans: ArrayList<News>) :
        BaseQuickAdapter<News, BaseViewHolder>(layoutResId, beans), LoadMoreModule {
        init {
            addChildClickViewIds(R.id.ivQuxiao, R.id.tvDetail)
        }

        override fun convert(holder: BaseViewHolder, item: News) {
            // getBinding only returns a binding because onItemViewHolderCreated bound the item
            // view; otherwise the safe call skips it. The opened URL is AppConfig.detailUrl() with
            // the item id appended.
            holder.getBinding<NewsItemBinding>()?.item = item
            holder.itemView.setOnClickListener {
                requireActivity().startActivity<BrowserActivity>(
                    IntentKeys.title to item.title,
                    IntentKeys.url to (AppConfig.detailUrl() + item.id)
                )
            }
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            androidx.databinding.DataBindingUtil.bind<NewsItemBinding>(viewHolder.itemView)
        }
    }

    private val viewModel by viewModels<NewsViewModel>()

    private var categoryId: Int = 0

    private val newsList = ArrayList<News>()

    /**
     * The adapter is created with newsList; onDataChanged edits that same list and then calls
     * notifyDataSetChanged.
     */
    private val adapter = NewsAdapter(R.layout.item_home_find, newsList)

    private fun observeData() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which
        // matters because onDataChanged calls requireView(). Setting isEnableLoadMoreIfNotFullPage
        // to false keeps load-more from firing while the rows do not fill the screen.
        viewModel.newsData.observe(viewLifecycleOwner, ::onDataChanged)
        viewModel.loadNews(categoryId)
        adapter.loadMoreModule.run {
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener {
                onLoadMore()
            }
        }
    }

    /**
     * When viewModel.loadType is 2 the batch replaces the list; otherwise it is appended. For
     * example, with 10 rows shown and a batch of 5, the list ends with 5 rows in the first case
     * and 15 in the second. An empty batch calls loadMoreEnd, which ends load-more for this list.
     */
    private fun onDataChanged(newsList: ArrayList<News>) {
        if (viewModel.loadType == 2)
            this.newsList.clear()
        this.newsList.addAll(newsList)
        adapter.notifyDataSetChanged()
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot).isRefreshing = false
        if (newsList.isEmpty())
            adapter.loadMoreModule.loadMoreEnd()
    }

    private fun onLoadMore() {
        viewModel.loadNews(categoryId)
        adapter.loadMoreModule.loadMoreComplete()
    }

    private fun initViews() {
        requireView().findViewById<View>(R.id.srlRoot).apply {
            // Top padding is the status bar height plus dp2px(44). The sides and bottom use
            // dp2px(12.5F).
            ViewUtils.setPadding(
                this,
                requireActivity().dp2px(12.5F),
                DisplayUtils.getStatusBarHeight(requireActivity()) + requireActivity().dp2px(44),
                requireActivity().dp2px(12.5F),
                requireActivity().dp2px(12.5F),
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rvNews).apply {
            adapter = this@NewsListFragment.adapter
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot).apply {
            setOnRefreshListener { viewModel.refreshNews(categoryId) }
        }
        // Runs last, after the RecyclerView has its adapter and the refresh listener is set.
        observeData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, or the "classid" key is missing, categoryId stays 0.
        arguments?.let {
            categoryId = it.getInt("classid")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homefinditem, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun onLazyLoad() {

    }

    companion object {
        @JvmStatic
        fun newInstance(classid: Int): NewsListFragment {
            return NewsListFragment().apply {
                arguments = Bundle().apply {
                    putInt("classid", classid)
                }
            }
        }
    }
}
