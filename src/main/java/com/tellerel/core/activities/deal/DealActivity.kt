/*
 * Lists game accounts on sale in the shared paged list.
 */
package com.tellerel.core.activities.deal

import android.os.Bundle
import com.elvonex.core.beans.Deal
import com.elvonex.core.requests.ApiService
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.activities.PagedList
import com.tellerel.core.activities.showList
import com.tellerel.core.activities.textAdapter

/** Game accounts on sale, as the server lists them. */
class DealActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A row reads as the title over the name, price in yuan and time.
        val adapter = textAdapter<Deal> { it.title to "${it.name}  ¥${it.price}  ${it.time}" }
        PagedList(showList(getString(R.string.deal), adapter), adapter, ApiService::deals).reload()
    }
}
