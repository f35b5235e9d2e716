/*
 * Lets the user view and change the download settings stored in AppSettings. onCreate inflates the
 * layout and calls setupViews, which copies the stored values into the views and then attaches
 * listeners that write each change straight back. Tapping the count row opens a numeric dialog,
 * and its confirm button passes the text to saveDownloadCount, which accepts only 1 to 5.
 */
package com.tellerel.core.activities.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.elvonex.core.settings.AppSettings
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.util.showToast

class DownloadSettingsActivity : BaseActivity() {

    private fun setupViews() {
        // Both switches get their states before the listeners below are attached, so loading them
        // writes nothing back to AppSettings.
        findViewById<Switch>(R.id.select_net).isChecked = AppSettings.selectNetwork
        findViewById<Switch>(R.id.select_delete).isChecked = AppSettings.selectDeleteFile

        findViewById<Switch>(R.id.select_net).setOnCheckedChangeListener { buttonView, isChecked ->
            onNetworkChanged(buttonView, isChecked)
        }
        findViewById<Switch>(R.id.select_delete).setOnCheckedChangeListener { buttonView, isChecked ->
            onDeleteCheckedChanged(buttonView, isChecked)
        }

        // The label comes from the giftNum string resource with the stored count as its argument;
        // saveDownloadCount rebuilds the same label after a change.
        findViewById<TextView>(R.id.select_download_count).text = String.format(
            getString(R.string.giftNum, AppSettings.selectDownloadNumber.toString())
        )

        findViewById<RelativeLayout>(R.id.select_download_count_root).setOnClickListener {
            onDownloadCountClick(it)
        }

        // Show the download directory without its fixed 19-character prefix
        findViewById<TextView>(R.id.select_download_dir).text = AppSettings.downloadDir.substring(19)
    }

    private fun onNetworkChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppSettings.selectNetwork = isChecked
    }

    private fun onDeleteCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppSettings.selectDeleteFile = isChecked
    }

    private fun onDownloadCountClick(v: View) {
        showDownloadCountDialog()
    }

    private fun showDownloadCountDialog() {
        val editText = EditText(this)
        // TYPE_CLASS_NUMBER without the signed flag offers only digits, but the field can still be
        // left blank, so saveDownloadCount checks for that.
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.pleaseInputDownloadNum))
            .setView(editText)
            .setPositiveButton(getString(R.string.sure)) { di, i -> saveDownloadCount(editText, di, i) }
            .setNegativeButton(getString(R.string.cancel)) { di, i -> dismissDialog(di, i) }
        dialog.show()
    }

    private fun saveDownloadCount(editText: EditText, di: DialogInterface, i: Int) {
        if (editText.text.toString().trim().isNotEmpty()) {
            // Text that is not an Int, such as 9999999999, which is past Int range, becomes
            // Int.MAX_VALUE and falls to the greater-than-five check: "0" gets the
            // positive-integer toast, "7" or "9999999999" the not-more-than-five toast, and "3" is
            // saved.
            val number = editText.text.toString().trim().toIntOrNull() ?: Int.MAX_VALUE
            if (number < 1) {
                showToast(getString(R.string.numberMustBePositiveInteger))
                return
            }
            if (number > 5) {
                showToast(getString(R.string.numberNotMoreThanFive))
                return
            }
            // Only a value from 1 to 5 gets here; the label is refreshed in place before the value
            // is stored.
            findViewById<TextView>(R.id.select_download_count).text = String.format(
                getString(R.string.giftNum),
                number.toString()
            )
            AppSettings.selectDownloadNumber = number
            showToast(getString(R.string.restartingAppToSave))
        } else {
            // Blank or whitespace-only input leaves the stored count unchanged.
            showToast(getString(R.string.numberIsNotEmpty))
            return
        }
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_settings)
        
        setupViews()
    }
}
