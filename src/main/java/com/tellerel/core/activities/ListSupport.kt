/*
 * Building blocks for list screens. textAdapter makes a two-line adapter. showList sets the shared
 * list layout and returns its SmartRefreshLayout. PagedList ties that layout's pull gestures to a
 * page loader. showList must run before PagedList is built, because PagedList takes the refresh
 * layout it returns.
 */
package com.tellerel.core.activities

import android.app.Activity
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.R
import com.tellerel.core.uis.TitleView

/** A two-line row (android.R.layout.simple_list_item_2) per item. */
fun <T> textAdapter(lines: (T) -> Pair<CharSequence, CharSequence>): BaseQuickAdapter<T, BaseViewHolder> =
    object : BaseQuickAdapter<T, BaseViewHolder>(android.R.layout.simple_list_item_2, arrayListOf()) {
        override fun convert(holder: BaseViewHolder, item: T) {
            // The first string goes to text1, the second to text2.
            val (first, second) = lines(item)
            holder.setText(android.R.id.text1, first).setText(android.R.id.text2, second)
        }
    }

/** Shows R.layout.activity_list (title bar over a refreshable list) with [adapter]; gives the refresh layout. */
fun Activity.showList(title: String, adapter: RecyclerView.Adapter<*>): SmartRefreshLayout {
    setContentView(R.layout.activity_list)
    findViewById<TitleView>(R.id.titleView).setTitle(title)
    findViewById<RecyclerView>(R.id.recyclerView).apply {
        layoutManager = LinearLayoutManager(this@showList)
        this.adapter = adapter
    }
    // The layout's root view, id root, must be the SmartRefreshLayout; it is returned with that
    // type.
    return findViewById(R.id.root)
}

/**
 * Pages a server list into [adapter]: pull down reloads page 1, pull up asks for the page the server
 * named next, until the page count is passed.
 */
class PagedList<T>(
    private val refresh: SmartRefreshLayout,
    private val adapter: BaseQuickAdapter<T, *>,
    private val load: (page: Int, done: (p: Int, max: Int, list: ArrayList<T>) -> Unit) -> Unit
) {
    /**
     * The page the server last named as next. Both fields start at 1, so the first pull-up before
     * any reply asks for page 1.
     */
    private var next = 1
    private var max = 1

    init {
        refresh.setOnRefreshListener { reload() }
        refresh.setOnLoadMoreListener { more() }
    }

    fun reload() = fetch(1)

    private fun more() {
        // Example: with max 3, after page 3 the server names 4. Since 4 > 3, a toast shows and
        // nothing is fetched.
        if (next > max) {
            Toast.makeText(refresh.context, R.string.noHaveMore, Toast.LENGTH_SHORT).show()
            refresh.finishLoadMore()
        } else fetch(next)
    }

    /**
     * The loader calls done with p, the next page, m, the page count, and the items.
     */
    private fun fetch(page: Int) = load(page) { p, m, list ->
        next = p
        max = m
        // Page 1 replaces the whole list; any other page appends.
        if (page == 1) adapter.setList(list) else adapter.addData(list)
        // Both finish calls run because either a pull-down or a pull-up may have started this
        // fetch.
        refresh.finishRefresh()
        refresh.finishLoadMore()
    }
}
