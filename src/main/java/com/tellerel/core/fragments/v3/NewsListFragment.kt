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
import com.chad.library.c.a.c0.e_2
import com.chad.library.c.a.f_2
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
import org.jetbrains.anko.g0
import org.jetbrains.anko.startActivity

class NewsListFragment : Fragment() {
    private inner class NewsAdapter(layoutResId: Int, beans: ArrayList<News>) :
        f_2<News, BaseViewHolder>(layoutResId, beans), e_2 {
        init {
            t(R.id.ivQuxiao, R.id.tvDetail)
        }

        override fun K(holder: BaseViewHolder, item: News) {
            holder.getBinding<NewsItemBinding>()?.item = item
            holder.itemView.setOnClickListener {
                requireActivity().startActivity<BrowserActivity>(
                    IntentKeys.titleKey() to item.title,
                    IntentKeys.urlKey() to (AppConfig.detailUrl() + item.id)
                )
            }
        }

        override fun K0(viewHolder: BaseViewHolder, viewType: Int) {
            androidx.databinding.f_2.a(viewHolder.itemView)
        }
    }

    private val viewModel by viewModels<NewsViewModel>()

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var categoryId: Int = 0

    private val newsList = ArrayList<News>()

    private val adapter = NewsAdapter(R.layout.item_home_find, newsList)

    private fun observeData() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        viewModel.newsData.observe(viewLifecycleOwner, ::onDataChanged)
        viewModel.loadNews(categoryId)
        adapter.o0().run {
            I(true)
            K(false)
            a {
                onLoadMore()
            }
        }
    }

    /**
     * The parameter hides the field. this.newsList is the list the adapter draws from.
     */
    private fun onDataChanged(newsList: ArrayList<News>) {
        // When loadType is 2 the list is replaced. Any other value appends the new batch to what
        // is shown.
        if (viewModel.loadType == 2)
            this.newsList.clear()
        this.newsList.addAll(newsList)
        adapter.notifyDataSetChanged()
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot).isRefreshing = false
        if (newsList.isEmpty())
            adapter.o0().D()
    }

    private fun onLoadMore() {
        viewModel.loadNews(categoryId)
        adapter.o0().A()
    }

    private fun initViews() {
        requireView().findViewById<View>(R.id.srlRoot).apply {
            // Top padding is the status bar height plus g0.h(…, 44). The sides and bottom use
            // g0.g(…, 12.5F).
            ViewUtils.setPadding(
                this,
                g0.g(requireActivity(), 12.5F),
                DisplayUtils.getStatusBarHeight(requireActivity()) + g0.h(requireActivity(), 44),
                g0.g(requireActivity(), 12.5F),
                g0.g(requireActivity(), 12.5F),
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rvNews).apply {
            adapter = this@NewsListFragment.adapter
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot).apply {
            // Pull-to-refresh calls refreshNews, and load-more calls loadNews. Both end in
            // onDataChanged, which stops the spinner.
            setOnRefreshListener { viewModel.refreshNews(categoryId) }
        }
        // Runs after rvNews has the adapter, so the first results have a list to show in.
        observeData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The "classid" key must match the one written in newInstance.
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
