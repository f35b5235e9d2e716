package com.tellerel.core.dialog

import android.app.Activity
import android.app.AlertDialog
import com.elvonex.core.beans.SignRule
import com.tellerel.core.R

object DialogUtils {
    fun showMessageDialog(context: Activity, title: String, message: String, onConfirm: () -> Unit): AlertDialog =
        confirm(context, title, message, context.getString(R.string.sure), null, onConfirm)
}

fun Activity.showSignRuleDialog(rule: SignRule, onConfirm: () -> Unit): AlertDialog =
    confirm(this, rule.title, rule.content, getString(R.string.signNow), getString(R.string.cancel), onConfirm)

fun showVipDialog(context: Activity, onConfirm: () -> Unit): AlertDialog =
    confirm(context, context.getString(R.string.vipTitle), context.getString(R.string.vipMessage),
        context.getString(R.string.vipOpen), context.getString(R.string.cancel), onConfirm)

fun showReissueDialog(context: Activity, time: String, huiyuan: String, serial: Any?, onConfirm: () -> Unit): AlertDialog =
    confirm(context, context.getString(R.string.reissueTitle),
        context.getString(R.string.reissueMessage, time, huiyuan, serial.toString()),
        context.getString(R.string.sure), context.getString(R.string.cancel), onConfirm)

private fun confirm(context: Activity, title: String, message: String, ok: String, cancel: String?, onConfirm: () -> Unit) =
    AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setPositiveButton(ok) { _, _ -> onConfirm() }
        .apply { if (cancel != null) setNegativeButton(cancel, null) }
        .show()
