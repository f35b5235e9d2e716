package com.tellerel.core.activities.settings

import android.os.Bundle
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil

import com.elvonex.core.settings.AppSettings
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.binding.NoticeViewModel
import com.tellerel.core.binding.SettingsNoticeBindingBase

/**
 * Toggles for game, gift and sign-in notices, shown through a shared NoticeViewModel item layout.
 */
class NoticeSettingsActivity : BaseActivity() {

    private lateinit var binding: SettingsNoticeBindingBase

    private fun setupViews() {
        // Each toggle gets its stored state before its listener is attached, so the initial bind
        // does not fire a write.
        bindNoticeItem(binding.vGameNotice, getString(R.string.gameNotice), AppSettings.gameNotice2, "")
        binding.vGameNotice.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onGameNoticeChanged(buttonView, isChecked)
        }

        bindNoticeItem(binding.vGiftNotice, getString(R.string.giftNotice), AppSettings.giftNotice2, "")
        binding.vGiftNotice.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onGiftNoticeChanged(buttonView, isChecked)
        }

        bindNoticeItem(binding.vSignNotice, getString(R.string.signNotice), AppSettings.signNotice2, "")
        binding.vSignNotice.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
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
     * All three items currently pass an empty description.
     */
    private fun bindNoticeItem(vm: NoticeViewModel, title: String, isChecked: Boolean, desc: String) {
        vm.setTitle(title)
        vm.toggle.isChecked = isChecked
        vm.setDesc(desc)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be assigned here before setupViews reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_settings)
        
        setupViews()
    }
}
