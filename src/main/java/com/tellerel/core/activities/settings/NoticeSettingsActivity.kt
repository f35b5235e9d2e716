/*
 * Shows three notice switches, for game, gift and sign-in, each loaded from an AppSettings flag
 * and writing back to it. onCreate must assign the lateinit binding before setupViews, which reads
 * its gameSwitch, giftSwitch and signSwitch items. For each item, bindNoticeItem fills the title,
 * the checked state and an empty description, and only then is the change listener attached.
 */
package com.tellerel.core.activities.settings

import android.os.Bundle
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil

import com.elvonex.core.settings.AppSettings
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.binding.ItemSettingsSwitchBase
import com.tellerel.core.binding.SettingsNoticeBindingBase

/**
 * Toggles for game, gift and sign-in notices, shown through a shared switch item layout.
 */
class NoticeSettingsActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsNoticeBindingBase

    private fun setupViews() {
        // The switch gets its stored state before its listener is attached, so loading the value
        // writes nothing back to AppSettings.
        bindNoticeItem(binding.gameSwitch, getString(R.string.gameNotice), AppSettings.gameNotice, "")
        binding.gameSwitch.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onGameNoticeChanged(buttonView, isChecked)
        }

        bindNoticeItem(binding.giftSwitch, getString(R.string.giftNotice), AppSettings.giftNotice, "")
        binding.giftSwitch.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onGiftNoticeChanged(buttonView, isChecked)
        }

        bindNoticeItem(binding.signSwitch, getString(R.string.signNotice), AppSettings.signNotice, "")
        binding.signSwitch.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onSignNoticeChanged(buttonView, isChecked)
        }
    }

    private fun onGameNoticeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppSettings.gameNotice = isChecked
    }

    private fun onGiftNoticeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppSettings.giftNotice = isChecked
    }

    private fun onSignNoticeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppSettings.signNotice = isChecked
    }

    /**
     * Shared by all three rows; setupViews passes an empty string as desc for each of them.
     */
    private fun bindNoticeItem(item: ItemSettingsSwitchBase, title: String, isChecked: Boolean, desc: String) {
        item.setTitle(title)
        item.switchView.isChecked = isChecked
        item.setDesc(desc)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_settings)
        
        setupViews()
    }
}
