/*
 * A paged list of notices in the shared layout. Each row shows the title, then time and content; a
 * tap opens a message dialog.
 */
package com.tellerel.core.activities

import android.os.Bundle
import com.elvonex.core.api.ApiService
import com.elvonex.core.beans.Notice
import com.tellerel.core.R
import com.tellerel.core.dialog.DialogUtils

/** The user's notices; tapping one shows it whole. */
class NoticeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = textAdapter<Notice> { it.title to "${it.time}  ${it.content}" }
        adapter.setOnItemClickListener { _, _, i ->
            val notice = adapter.data[i]
            DialogUtils.showMessageDialog(this, notice.title, notice.content) {}
        }
        PagedList(showList(getString(R.string.noticeTitle), adapter), adapter, ApiService::notices).reload()
    }
}
