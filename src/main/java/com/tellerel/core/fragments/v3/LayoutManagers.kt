/*
 * Three layout managers, each fixed to one shape: a four-column grid that reports it cannot scroll
 * vertically, so the page around it does the scrolling; a horizontal row; and a vertical list,
 * neither reversed.
 */
package com.tellerel.core.fragments.v3

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The "me" function grid: four columns, scrolled by the page around it. */
class MeFunLayoutManager(context: Context) : GridLayoutManager(context, 4) {
    override fun canScrollVertically(): Boolean = false
}

/** The circle (quanzi) entries: one horizontal row. */
class QuanziLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

/** One my-games page: a vertical list. */
class MyGamePagerLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false)
