// Stand-in for BRVAH 3.0.x load-more: LoadMoreModule marks an adapter, BaseLoadMoreModule asks for the next page once the last item is shown and, at the end, shows 没有更多了 below it.
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener

interface LoadMoreModule

class BaseLoadMoreModule(private val adapter: BaseQuickAdapter<*, *>) {
    private enum class Status { Complete, Loading, End }

    private var status = Status.Complete
    private var listener: OnLoadMoreListener? = null
    private var pending = false

    /** The end view stands below the last item. */
    internal var endShown = false

    var isEnableLoadMore = false
    var isAutoLoadMore = true
    var isEnableLoadMoreIfNotFullPage = true

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        this.listener = listener
        isEnableLoadMore = true
    }

    fun loadMoreComplete() { status = Status.Complete }

    @JvmOverloads
    fun loadMoreEnd(gone: Boolean = false) {
        status = Status.End
        if (!gone && !endShown) { endShown = true; adapter.notifyDataSetChanged() }
    }

    internal fun reset() { status = Status.Complete; endShown = false }

    /** The last item was bound, so the list is shown to its end: ask for more after this layout pass. */
    internal fun onLastItemBound() {
        if (!isAutoLoadMore || !isEnableLoadMore || listener == null || status != Status.Complete || pending) return
        pending = true
        adapter.recyclerView.post {
            pending = false
            if (status == Status.Complete && (isEnableLoadMoreIfNotFullPage || isFullPage())) {
                status = Status.Loading
                listener?.onLoadMore()
            }
        }
    }

    /** True when the laid-out rows reach past the list's own height or width. */
    private fun isFullPage(): Boolean {
        val rv = adapter.recyclerView
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            if (child.bottom > rv.height - rv.paddingBottom || child.right > rv.width - rv.paddingRight) return true
        }
        return false
    }
}
