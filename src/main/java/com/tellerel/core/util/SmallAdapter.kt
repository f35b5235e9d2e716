/*
 * Renders each Small.Data node as bold, centered text in android.R.id.text1 of the given layout.
 */
package com.tellerel.core.util

import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.elvonex.core.beans.Small
import com.tellerel.core.R

class SmallAdapter(layout: Int, beans: ArrayList<BaseNode>) :
    BaseQuickAdapter<BaseNode, BaseViewHolder>(layout, beans) {
    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode
    ) {
        // Every item must be a Small.Data; any other BaseNode fails this cast.
        item as Small.Data

        // Joins gname, role_name in parentheses, level and the R.string.level text: gname "A",
        // role_name "B" and level 3 give "A(B)3" followed by that string.
        helper.setText(
            android.R.id.text1,
            "${item.gname}(${item.role_name})${item.level}${context.getString(R.string.level)}"
        )
            .setTextColor(android.R.id.text1, context.resources.getColor(R.color.font_33))
        // Bold and centering are reapplied on every bind, so each recycled view ends up styled the
        // same.
        helper.getView<TextView>(android.R.id.text1).typeface = Typeface.DEFAULT_BOLD
        helper.getView<TextView>(android.R.id.text1).gravity = Gravity.CENTER
    }

}
