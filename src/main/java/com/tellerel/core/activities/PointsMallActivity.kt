/*
 * Lists point goods in the shared paged list, each showing its name with point price and stock.
 */
package com.tellerel.core.activities

import android.os.Bundle
import com.elvonex.core.beans.Goods
import com.elvonex.core.requests.ApiService
import com.tellerel.core.R

/** Goods bought with points, as the server lists them. */
class PointsMallActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Point and stock go into the goodsPoint string in that order.
        val adapter = textAdapter<Goods> { it.name to getString(R.string.goodsPoint, it.point, it.stock) }
        PagedList(showList(getString(R.string.pointsMall), adapter), adapter, ApiService::pointGoods).reload()
    }
}
