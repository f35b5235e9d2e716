/*
 * Builds the standard settings screen with data binding. It fills five switch rows from
 * AppSettings and writes each toggle straight back, shows and clears the size of the app's
 * external files folder, and fills a language spinner from a JSON list held in AppSettings.
 * setupPreferences must run after binding is assigned in onCreate, since every row is reached
 * through it. Language changes go to IndexTopSelectListener, which handles the confirm-and-restart
 * flow.
 */
package com.tellerel.core.activities.settings

import android.os.Bundle
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.elvonex.core.beans.IndexTop
import com.elvonex.core.settings.AppSettings
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.binding.ActivitySettingsBinding
import com.tellerel.core.binding.ItemSettingsSwitchBase
import com.tellerel.core.util.FileUtils
import d.e.b.b_2
import e.a.a.a.a_2

class StandardSettingsActivity : BaseActivity() {

    /**
     * Assigned in onCreate. Because it is lateinit, any access before setContentView runs throws.
     */
    private lateinit var binding: ActivitySettingsBinding

    private fun setupPreferences() {
        // Each row gets its stored value before its listener is attached, so setting isChecked
        // here does not write back to AppSettings.
        bindSwitchItem(
            binding.vReceiveNotice,
            getString(R.string.receiveEventNotice),
            AppSettings.receiveNotice
        )
        binding.vReceiveNotice.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onReceiveNoticeChanged(buttonView, isChecked)
        }
        bindSwitchItem(
            binding.vNotificationBarNotice,
            getString(R.string.chatNoticeNotifyBar),
            AppSettings.notificationBarNotice
        )
        binding.vNotificationBarNotice.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onNotifyBarChanged(buttonView, isChecked)
        }
        bindSwitchItem(
            binding.vPointNotice,
            getString(R.string.getPointNotice),
            AppSettings.pointNotice
        )
        binding.vPointNotice.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onPointNoticeChanged(buttonView, isChecked)
        }
        bindSwitchItem(
            binding.vAutoUpdate,
            getString(R.string.autoCheckUpdate),
            AppSettings.autoUpdate
        )
        binding.vAutoUpdate.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoUpdateChanged(buttonView, isChecked)
        }
        bindSwitchItem(
            binding.vSaveTraffic,
            getString(R.string.saveTraffic),
            AppSettings.saveTraffic,
            getString(R.string.saveTraffic1)
        )
        binding.vSaveTraffic.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onSaveTrafficChanged(buttonView, isChecked)
        }
        // The cache row shows the formatted size of the external files folder. When that folder is
        // unavailable, the path falls back to an empty string.
        val cacheSizeItem = binding.cleanCache
        cacheSizeItem.setTitle(getString(R.string.cleanCache))
        cacheSizeItem.setDesc(getString(R.string.cleanCache1))
        cacheSizeItem.setSize(
            FileUtils.formatSize(
                getExternalFilesDir("")?.path ?: ""
            )
        )

        // A tap clears the folder, then reads its size again so the row shows what is left.
        cacheSizeItem.root.setOnClickListener {
            b_2.c().j(true)
            FileUtils.deleteRecursively(getExternalFilesDir("")?.path ?: "")
            cacheSizeItem.setSize(FileUtils.formatSize(getExternalFilesDir("")?.path ?: ""))

        }
        // languageConfig is parsed as a JSON array of IndexTop entries, and their order becomes
        // the spinner order.
        val languages: List<IndexTop> = com.alibaba.fastjson.JSON.parseArray(AppSettings.languageConfig, IndexTop::class.java)

        val adapter = a_2(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                languages
        )

        binding.spinner.setPopupBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_6dp_white))
        binding.spinner.adapter = adapter
        // Selects the entry whose numeric type equals the stored language, e.g. language "3"
        // matches type 3. If several entries match, the last one wins.
        languages.forEachIndexed { index, indexTop ->
            if (indexTop.type == AppSettings.language.toInt()) {
                binding.spinner.setSelection(index)
            }
        }
        // The listener is attached after the initial selection, and it ignores picks equal to the
        // stored language, so restoring the current choice raises no dialog.
        binding.spinner.onItemSelectedListener = IndexTopSelectListener(languages, this)


    }

    private fun onReceiveNoticeChanged(buttonView: CompoundButton, newReceiveState: Boolean) {
        AppSettings.receiveNotice = newReceiveState
    }


    private fun onNotifyBarChanged(buttonView: CompoundButton, newState: Boolean) {
        AppSettings.notificationBarNotice = newState
    }

    private fun onPointNoticeChanged(buttonView: CompoundButton, newState: Boolean) {
        AppSettings.pointNotice = newState
    }

    private fun onAutoUpdateChanged(buttonView: CompoundButton, newState: Boolean) {
        AppSettings.autoUpdate = newState
    }

    private fun onSaveTrafficChanged(buttonView: CompoundButton, newState: Boolean) {
        AppSettings.saveTraffic = newState
    }

    /**
     * desc defaults to an empty string, so rows without a description still call setDesc with an
     * empty string.
     */
    private fun bindSwitchItem(
        item: ItemSettingsSwitchBase,
        title: String,
        state: Boolean,
        desc: String = ""
    ) {
        item.setTitle(title)
        item.switchView.isChecked = state
        item.setDesc(desc)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_standard_settings)
        setupPreferences()
    }
}
