/*
 * Inflates a detached tab view on each call, so the layout's root layout params are not applied
 * until the view is added somewhere; an index outside sorts throws.
 */
package com.tellerel.core.uis

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.elvonex.core.beans.Sort
import com.tellerel.core.R

object TabViewFactory {
    /** A chip-style tab showing sorts[index].name in its R.id.text view. */
    fun createTabView(context: Context, index: Int, sorts: ArrayList<Sort>): View =
        LayoutInflater.from(context).inflate(R.layout.tab_sort, null).apply {
            findViewById<TextView>(R.id.text).text = sorts[index].name
        }
}
