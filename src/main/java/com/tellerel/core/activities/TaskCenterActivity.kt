/*
 * Shows today's tasks in the shared list layout. The whole list comes in one request on each
 * resume or pull-down, with no paging.
 */
package com.tellerel.core.activities

import android.os.Bundle
import com.elvonex.core.beans.Task
import com.elvonex.core.requests.ApiService
import com.tellerel.core.R

/** Today's tasks with their points, as the server lists them. */
class TaskCenterActivity : BaseActivity() {
    private val adapter = textAdapter<Task> {
        // A row reads like "desc  +5" plus the point text, then the done or to-do label.
        it.title to "${it.desc}  +${it.point}${getString(R.string.pointText)}  " +
                getString(if (it.done) R.string.taskDone else R.string.taskTodo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showList(getString(R.string.taskCenter), adapter).apply {
            // All tasks come in one reply, so pull-up is turned off.
            setEnableLoadMore(false)
            setOnRefreshListener { load() }
        }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() = ApiService.tasks {
        adapter.setList(this)
        // The refresh layout is looked up again by its id root to stop the spinner.
        findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.root).finishRefresh()
    }
}
