/*
 * Keeps an AnimDownloadProgressButton in step with a download looked up by tag, and acts on that
 * download when the user asks. checkState and startDownload both fetch the task through
 * d.e.b.b_2.c().d(tag); a null result means no task exists for that tag. state sets a label and a
 * progress value once. An attached AnimButtonListener keeps the button current after that, so only
 * tasks that receive a listener keep changing on screen.
 */
package com.tellerel.core.download

import android.content.Context
import com.tellerel.core.MyApplication
import com.tellerel.core.R
import com.tellerel.core.util.DownloadPrecheck
import com.tellerel.core.util.installGame
import com.tellerel.core.uis.AnimDownloadProgressButton
import d.e.a.m.e_2
import java.io.File

class AnimButtonState {
    /**
     * A task in LOADING gets a listener tagged with task.b.w, while a task in any other state is
     * shown once and not followed further. When there is no task, the button gets the install
     * label.
     */
    fun checkState(tag: String?, btnStart: AnimDownloadProgressButton) {
        var task = d.e.b.b_2.c().d(tag)
        if (task != null) {
            state(task.b, btnStart)
            // downloading
            if (task.b.S0 == e_2.LOADING) {
                task.q(
                    AnimButtonListener(
                    task.b.w,
                    btnStart)
                )
            } else {
                state(task.b, btnStart)
            }

        } else {

            btnStart.setCurrentText(
                MyApplication.instance.getString(R.string.install))
        }

    }

    /**
     * Each branch passes B times 100 as the progress value, so a B of 0.25 shows 25. LOADING has
     * no branch here, so the button's text stays as it was until a listener reports progress.
     */
    fun state(progress: e_2, btnStart: AnimDownloadProgressButton) {
        when (progress.S0) {
            e_2.NONE -> {
                btnStart.setProgressText(
                    MyApplication.instance.getString(R.string.resume),
                    progress.B * 100
                )
            }
            // paused
            e_2.PAUSE -> {
                btnStart.setProgressText(
                    MyApplication.instance.getString(R.string.resume),
                    progress.B * 100
                )
            }
            e_2.ERROR -> {
                btnStart.setProgressText(
                    MyApplication.instance.getString(R.string.resume),
                    progress.B * 100
                )
            }
            // waiting in the queue
            e_2.WAITING -> {
                btnStart.setProgressText(
                    MyApplication.instance.getString(R.string.inTheLine),
                    progress.B * 100
                )
            }
            // finished
            e_2.FINISH -> {
                btnStart.setProgressText(
                    MyApplication.instance.getString(R.string.install),
                    progress.B * 100
                )
            }

        }
    }

    /**
     * 添加下载
     */
    fun startDownload(
        context: Context,
        tag: String?,
        name: String?,
        icon: String?,
        btnStart: AnimDownloadProgressButton?
    ) {
        // btnStart is nullable in the signature, but every branch that attaches a listener
        // dereferences it with !!. Only the FINISH path tolerates null.
        val task = d.e.b.b_2.c().d(tag)
        if (task != null) {
            // The branch depends on S0. A LOADING task gets h() and a new listener. A FINISH task
            // is installed from the path in z when that file exists and gets t() when it does not.
            // Any other state runs DownloadPrecheck, then v(), then attaches a new listener.
            val state = task.b.S0
            if (state == e_2.LOADING) {
                task.h()
                task.q(
                    AnimButtonListener(
                        task.b.w,
                        btnStart!!))
            } else if (state == e_2.FINISH) {
                val file = File(task.b.z)
                if (file.exists()) {
                    context.installGame(task)
                } else {
                    task.t()
                }
            } else {
                DownloadPrecheck().check(context)

                task.v()
                task.q(
                    AnimButtonListener(
                        task.b.w,
                        btnStart!!))
            }
        } else {
            // A tag with no task builds a new request and an ApkModel holding the icon URL and
            // name, which is passed to c(). The listener here is tagged with tag itself rather
            // than with a task's w.
            DownloadPrecheck().check(context)

            val request = d.e.a.b_2.h<File>(tag).a0("aaa", "111").h0("bbb", "222")
            val apkModel = ApkModel()

            apkModel.iconUrl = icon
            apkModel.name = name
            //启动下载任务
            d.e.b.b_2.m(tag, request)
                .f(name).c(apkModel)
                .u()
                // The listener is registered before v(), so no callback from the start is missed.
                .q(AnimButtonListener(
                    tag,
                    btnStart!!))
                .v()


        }
    }
}
