package com.tellerel.core.activities.deal

import android.os.Bundle
import com.elvonex.core.beans.Deal
import com.elvonex.core.requests.ApiService
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.activities.PagedList
import com.tellerel.core.activities.showList
import com.tellerel.core.activities.textAdapter
import com.tellerel.core.util.openGame

/** Game accounts on sale; tapping one opens its game. */
class DealActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = textAdapter<Deal> { it.title to "${it.name}  ¥${it.price}  ${it.time}" }
        adapter.setOnItemClickListener { _, _, i -> openGame(adapter.data[i].gid) }
        PagedList(showList(getString(R.string.deal), adapter), adapter, ApiService::deals).reload()
    }
}
