/*
 * Lists YuYue entries in a pull-to-refresh list and lets the user mark one with a tap. The beans
 * list is shared with YuYueAdapter, so loadData refills it in place and notifies the adapter
 * rather than replacing it. Rows bind through data binding, and each row shows its biaoqian in a
 * horizontal list.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.YuYue
import com.elvonex.core.impls.YuYueImpl
import com.tellerel.core.R
import com.tellerel.core.adapters.BiaoQianAdapter
import com.tellerel.core.binding.ItemGameYuyueBinding
import kotlinx.android.synthetic.main.fragment_gameyuyue.*

class GameYuYueFragment : Fragment() {
    private val beans = arrayListOf<YuYue>()
    // Built with the fragment, before any view exists; it needs only the list, and it is attached
    // to the RecyclerView in onViewCreated.
    private val adapter = YuYueAdapter(R.layout.item_game_yuyue, beans)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gameyuyue, container, false)
    }

    fun onVisible() {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        loadData()
        root.setOnRefreshListener {
            loadData()
        }
    }

    private fun loadData() {
        // The callback replaces the whole list, so a refresh drops rows the server no longer
        // returns.
        YuYueImpl.getYuYueList {
            beans.clear()
            beans.addAll(it)
            adapter.notifyDataSetChanged()
        }
        root.isRefreshing = false
    }


    private inner class YuYueAdapter(layoutResId: Int, beans: ArrayList<YuYue>) : BaseQuickAdapter<YuYue, BaseViewHolder>(
            layoutResId, beans) {
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            // Binding once per created holder lets convert fetch it with getBinding; the ?. there
            // skips the apply block when no binding is present.
            DataBindingUtil.bind<ItemGameYuyueBinding>(viewHolder.itemView)
        }

        override fun convert(holder: BaseViewHolder, item: YuYue) {
            holder.getBinding<ItemGameYuyueBinding>()?.apply {
                bean = item
                position = holder.adapterPosition
            }


            val bq = holder.getView<RecyclerView>(R.id.bq)
            val tvDetail = holder.getView<TextView>(R.id.tvDetail)

            bq.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            bq.adapter = BiaoQianAdapter(R.layout.bq_item, item.biaoqian)
            tvDetail.setOnClickListener {
                // Taps on an item that is already marked do nothing. On success the item is
                // flagged locally and every row rebinds, so no reload is needed.
                if (!item.is_yuyue()) {
                    YuYueImpl.doYuYue(item.id, {
                        item.set_yuyue(true)
                        notifyDataSetChanged()
                    })
                }
            }

        }

    }

}
