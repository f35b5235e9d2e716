/*
 * Lists download tasks in a RecyclerView and lets each row's buttons act on its task. updateData
 * loads one of three task lists, chosen by type, and redraws. onBindViewHolder gives each bound
 * task a ListDownloadListener whose progress callbacks redraw the row through ViewHolder.refresh.
 * Each listener is tagged by createTag, and unRegister passes those tags to x for every task in
 * the manager, so the tags match only if type has not changed since binding. createTag, remove and
 * onFinish all read the shared type field.
 */
package com.tellerel.core.download

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elvonex.atools.ui.ArcButton
import com.elvonex.core.settings.AppSettings
import com.tellerel.core.MyApplication
import com.tellerel.core.R
import com.tellerel.core.util.DownloadPrecheck
import com.tellerel.core.util.installGame
import d.e.a.i.g_2
import d.e.a.m.e_2
import d.e.b.f.a_2
import d.e.b.f.b_2
import java.io.File
import java.text.NumberFormat

class DownloadAdapter (private val context: Context) : RecyclerView.Adapter<DownloadAdapter.ViewHolder>() {

    /**
     * Stays null until updateData runs, and getItemCount reports 0 while it is null.
     */
    private var values: List<b_2>? = null
    private var numberFormat = NumberFormat.getPercentInstance().apply {
        minimumFractionDigits = 2
    }
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var type: Int = 0

    private fun createTag(task: b_2): String {
        // Putting the type first keeps tags distinct across list types: a task whose w is "abc"
        // gets "2_abc" in the TYPE_ING list and "0_abc" in the TYPE_ALL list.
        return type.toString() + "_" + task.b.w
    }

    override fun getItemCount(): Int {
        return values?.size ?: 0
    }

    /**
     * 注销所有任务的监听
     */
    fun unRegister() {
        val entries = d.e.b.b_2.c().e().values
        for (task in entries) {
            task.x(createTag(task))
        }
    }

    /**
     * The three checks are separate ifs. A type that matches no constant keeps the previous
     * values, but it is still stored and notifyDataSetChanged still runs.
     */
    fun updateData(type: Int) {
        this.type = type
        if (type == TYPE_ALL) {
            values = d.e.b.b_2.o(g_2.Q().M())
        }
        if (type == TYPE_FINISH) {
            values = d.e.b.b_2.o(g_2.Q().P())
        }
        if (type == TYPE_ING) {
            values = d.e.b.b_2.o(g_2.Q().O())
        }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * 类型-全部
         */
        const val TYPE_ALL = 0

        /**
         * 类型-完成
         */
        const val TYPE_FINISH = 1

        /**
         * 类型-下载中
         */
        const val TYPE_ING = 2
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // values is non-null here because getItemCount returns 0 while it is null, so no position
        // is bound before updateData has run.
        val task = values!![position]
        val tag = createTag(task)
        // A new listener is passed to q on every bind. holder.tag gets the same tag string so the
        // listener can check whether the holder still shows this task.
        task.q(
            ListDownloadListener(
            tag,
            holder)
        )
        holder.tag = tag
        holder.task = task
        holder.bind()
        holder.refresh(task.b)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_download_manager, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tag: String? = null
        var task: b_2? = null
        var icon: ImageView = itemView.findViewById(R.id.icon)
        var name: TextView = itemView.findViewById(R.id.name)
        var pbProgress: ProgressBar = itemView.findViewById(R.id.pbProgress)
        var downloadSize: TextView = itemView.findViewById(R.id.downloadSize)
        var netSpeed: TextView = itemView.findViewById(R.id.netSpeed)
        var download: ArcButton = itemView.findViewById(R.id.start)
        var remove: ImageView = itemView.findViewById(R.id.remove)

        fun bind() {
            // The cast throws if W0 is not an ApkModel, and task must already be set, as
            // onBindViewHolder does before calling bind.
            val model = task!!.b.W0 as ApkModel
            Glide.with(context).load(model.iconUrl).into(icon)
            name.text = model.name
        }

        fun refresh(progress: e_2) {
            val downloadSizeStr = Formatter.formatFileSize(context, progress.D)
            val totalSizeStr = Formatter.formatFileSize(context, progress.C)
            downloadSize.text = "$downloadSizeStr/$totalSizeStr"
            // Neither when block has an else, so a status outside the six listed leaves the
            // earlier text of netSpeed and the button unchanged.
            when (progress.S0) {
                e_2.NONE -> netSpeed.text =
                    MyApplication.instance.getString(R.string.stop)
                e_2.WAITING -> netSpeed.text =
                    MyApplication.instance.getString(R.string.inTheLine)
                e_2.LOADING -> netSpeed.text =
                    MyApplication.instance.getString(R.string.downloading)
                e_2.PAUSE -> netSpeed.text =
                    MyApplication.instance.getString(R.string.pausing)
                e_2.FINISH -> netSpeed.text =
                    MyApplication.instance.getString(R.string.downloadDone)
                e_2.ERROR -> netSpeed.text =
                    MyApplication.instance.getString(R.string.resume)
            }
            when (progress.S0) {
                e_2.NONE ->
                    download.text = MyApplication.instance.getString(R.string.download)
                e_2.WAITING ->
                    download.text = MyApplication.instance.getString(R.string.queue)
                e_2.LOADING ->
                    download.text = MyApplication.instance.getString(R.string.pause)
                e_2.PAUSE ->
                    download.text = MyApplication.instance.getString(R.string.resume)
                e_2.FINISH ->
                    download.text = MyApplication.instance.getString(R.string.install)
                e_2.ERROR ->
                    download.text = MyApplication.instance.getString(R.string.resume)
            }
            // With max set to 10000, a B of 0.4567 becomes 4567, which gives the bar two decimal
            // places of percent. toInt truncates, so 0.45679 also gives 4567.
            pbProgress.max = 10000
            pbProgress.progress = (progress.B * 10000).toInt()
            // Click listeners are set again on every refresh, including refreshes from progress
            // callbacks. Each one acts on whatever task the holder holds when it is clicked.
            download.setOnClickListener { start() }
            remove.setOnClickListener { remove() }
        }

        /**
         * 移除
         */
        fun remove() {
            // The setting only chooses the argument to r, which is true when files are not kept.
            // Both paths then reload the list for the current type.
            if (AppSettings.keepFileOnRemove()) {
                task!!.r(false)
                updateData(type)
            } else {
                task!!.r(true)
                updateData(type)
            }
        }

        /**
         * 开始任务
         */
        fun start() {
            // The progress object read here is passed to refresh after each call, so the row shows
            // whatever that object holds once h, v, t or installGame returns.
            val progress = task!!.b
            when (progress.S0) {
                e_2.NONE -> {
                    // DownloadPrecheck runs before v() in NONE, PAUSE and ERROR, while LOADING
                    // calls h() without it.
                    DownloadPrecheck().check(context)

                    task!!.v()
                    refresh(progress)
                }
                // downloading: pause it
                e_2.LOADING -> {
                    task!!.h()
                    refresh(progress)
                }
                e_2.PAUSE -> {
                    DownloadPrecheck().check(context)

                    task!!.v()
                    refresh(progress)
                }
                e_2.ERROR -> {
                    DownloadPrecheck().check(context)

                    task!!.v()
                    refresh(progress)
                }
                // finished: install, or restart when the file is gone
                e_2.FINISH -> {
                    val filePath = task!!.b.z
                    val file = File(filePath)
                    if (file.exists()) {
                        context.installGame(task!!)
                        refresh(progress)
                    } else {
                        task!!.t()
                        refresh(progress)
                    }
                }
                else -> {
                    refresh(progress)
                }
            }
        }
    }


    private inner class ListDownloadListener(tag: Any?, private val holder: ViewHolder) :
        a_2(tag) {


        override fun onProgress(progress: e_2) {
            // The comparison is by identity (===). holder.tag gets a newly built string on every
            // bind, so a tag from an earlier bind does not match even when its text is equal.
            if (tag === holder.tag) {
                holder.refresh(progress)
            }
        }

        override fun onStart(progress: e_2) {

        }

        override fun onFinish(file: File, progress: e_2) {
            // A finished task reloads the whole list for the current type instead of refreshing
            // just one row.
            updateData(type)
        }

        override fun onError(progress: e_2) {
            // Z0 may be null, and then nothing is printed.
            progress.Z0?.printStackTrace()
        }

        override fun onRemove(progress: e_2) {

        }

    }
}
