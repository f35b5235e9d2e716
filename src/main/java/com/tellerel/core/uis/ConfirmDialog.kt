/*
 * Shows an alert dialog over this activity with a confirm and a cancel button that run the given
 * callbacks; a null message shows none, and the shown dialog is returned.
 */
package com.tellerel.core.uis

import android.app.Activity
import android.app.AlertDialog

fun Activity.showConfirmDialog(title: String, message: String?, confirmText: String, cancelText: String,
                               onConfirm: () -> Unit, onCancel: () -> Unit): AlertDialog =
    AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setPositiveButton(confirmText) { _, _ -> onConfirm() }
        .setNegativeButton(cancelText) { _, _ -> onCancel() }
        .show()
