package com.tellerel.core.activities

import android.os.Bundle
import android.widget.Toast
import com.elvonex.core.beans.Goods
import com.elvonex.core.listeners.GiftApiCallback
import com.elvonex.core.requests.ApiService
import com.tellerel.core.R

/** Goods bought with points; tapping one exchanges it. */
class PointsMallActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = textAdapter<Goods> { it.name to getString(R.string.goodsPoint, it.point, it.stock) }
        val list = PagedList(showList(getString(R.string.pointsMall), adapter), adapter, ApiService::pointGoods)
        adapter.setOnItemClickListener { _, _, i ->
            ApiService.exchange(adapter.data[i].id, object : GiftApiCallback {
                override fun onSuccess(message: Any) {
                    Toast.makeText(this@PointsMallActivity, message.toString(), Toast.LENGTH_SHORT).show()
                    list.reload()
                }

                override fun onError(error: String) {
                    Toast.makeText(this@PointsMallActivity, error, Toast.LENGTH_SHORT).show()
                }
            })
        }
        list.reload()
    }
}
