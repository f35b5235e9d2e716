/*
 * Shows every download task through a DownloadAdapter loaded with TYPE_ALL. onResume redraws the
 * rows from the list already loaded, without reloading it. onDestroy calls unRegister, which
 * passes each task's tag to x.
 */
package com.tellerel.core.download

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity

class DownloadAllActivity : BaseActivity() {

    private var adapter: DownloadAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_all)
        adapter = DownloadAdapter(this)
        adapter?.updateData(DownloadAdapter.TYPE_ALL)
        val rvDownload = findViewById<RecyclerView>(R.id.recyclerView)
        rvDownload.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.unRegister()
    }

    override fun onResume() {
        super.onResume()
        adapter?.notifyDataSetChanged()
    }
}
