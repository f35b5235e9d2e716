package com.tellerel.core.util

import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.c.a.f_2
import com.chad.library.c.a.z.d.b_2
import com.elvonex.core.beans.Small
import com.tellerel.core.R

private class SmallAdapter(layout: Int, beans: ArrayList<b_2>) :
    f_2<b_2, BaseViewHolder>(layout, beans) {
    override fun K(
        helper: BaseViewHolder,
        item: b_2
    ) {
        // Every item must be a Small.Data; any other b_2 fails this cast.
        item as Small.Data

        // Example: gname "A", role_name "B", level 12 gives "A(B)12" followed by the level string.
        helper.setText(
            android.R.id.text1,
            "${item.gname}(${item.role_name})${item.level}${T().getString(R.string.level)}"
        )
            .setTextColor(android.R.id.text1, T().resources.getColor(R.color.font_33))
        // Set on every bind so recycled views always come back bold and centred.
        helper.getView<TextView>(android.R.id.text1).typeface = Typeface.DEFAULT_BOLD
        helper.getView<TextView>(android.R.id.text1).gravity = Gravity.CENTER
    }

}
