package com.tellerel.core.uis

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

object DialogUtils {
    /** A title/message dialog; no cancel button when [cancelText] is null. */
    fun showDialog(context: Context, title: String, message: String, confirmText: String, cancelText: String?,
                   onConfirm: () -> Unit, onCancel: () -> Unit): AlertDialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
            .apply { if (cancelText != null) setNegativeButton(cancelText) { _, _ -> onCancel() } }
            .show()
}

fun Activity.showConfirmDialog(title: String, message: String?, confirmText: String, cancelText: String,
                               onConfirm: () -> Unit, onCancel: () -> Unit): AlertDialog =
    AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setPositiveButton(confirmText) { _, _ -> onConfirm() }
        .setNegativeButton(cancelText) { _, _ -> onCancel() }
        .show()
