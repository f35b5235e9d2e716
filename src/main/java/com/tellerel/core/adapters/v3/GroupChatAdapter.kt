/*
 * Shows group chat cells. Each bind loads the icon and writes the name and a member-count line,
 * and replaceAll swaps in a whole new list at once.
 */
package com.tellerel.core.adapters.v3

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.GroupChatItem
import com.tellerel.core.R
import com.tellerel.core.adapters.BindingAdapters

/** Group chat cells (item_groupchat): icon, name and member count. */
class GroupChatAdapter(layoutResId: Int, data: ArrayList<GroupChatItem>) :
    BaseQuickAdapter<GroupChatItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: GroupChatItem) {
        BindingAdapters.loadImage(holder.getView<ImageView>(R.id.ivIcon), item.icon)
        // The count comes from the memberCount string resource, formatted with item.num as its
        // argument.
        holder.setText(R.id.tvName, item.name).setText(R.id.tvNum, context.getString(R.string.memberCount, item.num))
    }

    /**
     * Delegates to setList, so the adapter's whole data is replaced rather than appended to.
     */
    fun replaceAll(list: Collection<GroupChatItem>) = setList(list)
}
