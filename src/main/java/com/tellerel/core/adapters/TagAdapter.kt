/*
 * Shows a list of tag strings as chips. BaseQuickAdapter calls convert once per item, and convert
 * writes that string into the chip's tvTag.
 */
package com.tellerel.core.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R

/** A game's tag chips (bq_item). */
class TagAdapter(layoutResId: Int, data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTag, item)
    }
}

/** The reservation list's name for the same tag chips. */
typealias BiaoQianAdapter = TagAdapter
