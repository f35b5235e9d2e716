package com.tellerel.core.activities

import android.os.Bundle
import com.elvonex.core.beans.Task
import com.elvonex.core.requests.ApiService
import com.tellerel.core.R
import com.tellerel.core.activities.v3.CouponActivity
import com.tellerel.core.activities.ShareActivity
import com.tellerel.core.activities.v3.SignActivity
import com.tellerel.core.util.launchActivity

/** Today's tasks with their points; tapping one opens the screen where it is done. */
class TaskCenterActivity : BaseActivity() {
    private val adapter = textAdapter<Task> {
        it.title to "${it.desc}  +${it.point}${getString(R.string.pointText)}  " +
                getString(if (it.done) R.string.taskDone else R.string.taskTodo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showList(getString(R.string.taskCenter), adapter).apply {
            setEnableLoadMore(false)
            setOnRefreshListener { load() }
        }
        adapter.setOnItemClickListener { _, _, i ->
            val screen = when (adapter.data[i].id) {
                "sign" -> SignActivity::class.java
                "share" -> ShareActivity::class.java
                "coupon" -> CouponActivity::class.java
                "gift" -> GiftActivity::class.java
                else -> null
            }
            if (screen != null) launchActivity(this, screen, arrayOf())
        }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() = ApiService.tasks {
        adapter.setList(this)
        findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.root).finishRefresh()
    }
}
