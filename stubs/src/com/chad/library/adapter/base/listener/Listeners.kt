// Stand-in for BRVAH 3.0.x listener interfaces: item click, load more.
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}

fun interface OnLoadMoreListener {
    fun onLoadMore()
}
