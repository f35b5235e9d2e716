/*
 * Builds and shows alert dialogs. Every helper funnels into DialogUtils.showDialog, which adds a
 * confirm button running onConfirm and, only when a cancel label is given, a cancel button running
 * onCancel, then shows the dialog and returns it.
 */
package com.tellerel.core.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.elvonex.core.beans.SignRule
import com.tellerel.core.R

object DialogUtils {
    /**
     * The null cancel label leaves only the confirm button.
     */
    fun showMessageDialog(context: Activity, title: String, message: String, onConfirm: () -> Unit): AlertDialog =
        showDialog(context, title, message, context.getString(R.string.sure), null, onConfirm) {}

    /** A title/message dialog; no cancel button when [cancelText] is null. */
    fun showDialog(context: Context, title: String, message: String, confirmText: String, cancelText: String?,
                   onConfirm: () -> Unit, onCancel: () -> Unit): AlertDialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
            .apply { if (cancelText != null) setNegativeButton(cancelText) { _, _ -> onCancel() } }
            .show()
}

/**
 * The rule's title and content become the dialog title and message; cancel only closes it.
 */
fun Activity.showSignRuleDialog(rule: SignRule, onConfirm: () -> Unit): AlertDialog =
    DialogUtils.showDialog(this, rule.title, rule.content, getString(R.string.signNow), getString(R.string.cancel), onConfirm) {}

fun showVipDialog(context: Activity, onConfirm: () -> Unit): AlertDialog =
    DialogUtils.showDialog(context, context.getString(R.string.vipTitle), context.getString(R.string.vipMessage),
        context.getString(R.string.vipOpen), context.getString(R.string.cancel), onConfirm) {}

/**
 * serial goes through toString, so a null serial shows as the text null; the message format takes
 * time, huiyuan and serial in that order.
 */
fun showReissueDialog(context: Activity, time: String, huiyuan: String, serial: Any?, onConfirm: () -> Unit): AlertDialog =
    DialogUtils.showDialog(context, context.getString(R.string.reissueTitle),
        context.getString(R.string.reissueMessage, time, huiyuan, serial.toString()),
        context.getString(R.string.sure), context.getString(R.string.cancel), onConfirm) {}
