package com.tellerel.core.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.Server
import com.tellerel.core.binding.FragHomeNoticeItemBinding

/** Server-opening rows (frag_home_notice_item). */
class ServerAdapter(layoutResId: Int, data: ArrayList<Server>) : BaseQuickAdapter<Server, BaseViewHolder>(layoutResId, data) {
    /**
     * The binding is attached to the existing item view on each bind, with no extra inflation.
     */
    override fun convert(holder: BaseViewHolder, item: Server) {
        // item_frag_home_notice rows reuse frag_home_notice_item's binding, so that layout must
        // hold these ids.
        val row = FragHomeNoticeItemBinding.bind(holder.itemView)
        BindingAdapters.loadImage(row.image, item.image)
        row.name.text = item.name
        row.type.text = item.type
        row.type2.text = item.type2
        row.time.text = item.time
        row.state.text = item.state
    }
}
