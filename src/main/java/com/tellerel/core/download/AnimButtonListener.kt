/*
 * Drives an AnimDownloadProgressButton from the callbacks of one download. Only onProgress does
 * any work: it reads the status S0 of the e_2 it receives and picks the button's text, progress
 * value and state from it. Every other callback is empty, so the button changes only when a
 * progress update arrives.
 */
package com.tellerel.core.download

import com.tellerel.core.MyApplication
import com.tellerel.core.R
import com.tellerel.core.uis.AnimDownloadProgressButton
import d.e.a.m.e_2
import d.e.b.f.a_2
import java.io.File
import java.text.NumberFormat

class AnimButtonListener(tag: Any?, private val btnStart: AnimDownloadProgressButton) :
    a_2(tag) {

    /**
     * Setting at least two fraction digits also raises the maximum to two. A B of 0.4567 therefore
     * formats as "45.67%", while setProgressText gets 45.67 as its number.
     */
    private var numberFormat = NumberFormat.getPercentInstance().apply {
        minimumFractionDigits = 2
    }

    override fun onStart(progress: e_2) {

    }

    override fun onProgress(progress: e_2) {
        when (progress.S0) {
            // downloading
            e_2.LOADING -> {
                btnStart.setProgressText(
                    numberFormat.format(
                        progress.B.toDouble()
                    ), progress.B * 100
                )
                btnStart.setState(AnimDownloadProgressButton.Downloading)

            }
            // paused
            e_2.PAUSE -> {
                btnStart.setCurrentText(
                    MyApplication.instance.getString(R.string.resume))
            }
            // ERROR, NONE and the else branch show the same resume label as PAUSE, so only
            // LOADING, WAITING and FINISH look different on the button.
            e_2.ERROR -> {
                btnStart.setCurrentText(
                    MyApplication.instance.getString(R.string.resume))
            }
            // waiting in the queue
            e_2.WAITING -> {
                btnStart.setCurrentText(
                    MyApplication.instance.getString(R.string.inTheLine))
            }
            // finished
            e_2.FINISH -> {
                // FINISH is the only branch besides LOADING that changes the button's state; the
                // other branches only replace its text.
                btnStart.setState(AnimDownloadProgressButton.Finish)
                btnStart.setCurrentText(
                    MyApplication.instance.getString(R.string.install))
            }
            e_2.NONE -> {
                btnStart.setCurrentText(
                    MyApplication.instance.getString(R.string.resume))
            }
            else -> {
                btnStart.setCurrentText(
                    MyApplication.instance.getString(R.string.resume))
            }

        }
    }

    override fun onFinish(file: File, progress: e_2) {

    }

    override fun onError(progress: e_2) {
    }

    override fun onRemove(progress: e_2) {
    }

}
