/*
 * Top-level settings screen whose rows open further screens or run actions. onCreate inflates the
 * data-bound layout, calls AppSettings.applyStatusBarColor and then setupItems. setupItems first
 * runs UpdateUtils' silent update check and then gives each of the six rows an icon, a title and a
 * click handler. Three rows start the standard, notice and download settings activities, one opens
 * BrowserActivity on the privacy URL, one runs the interactive update check and one starts
 * AboutActivity.
 */
package com.tellerel.core.activities.settings

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.elvonex.core.settings.AppConfig
import com.elvonex.core.settings.AppSettings
import com.elvonex.core.settings.IntentKeys
import com.tellerel.core.R
import com.tellerel.core.activities.AboutActivity
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.binding.SettingItemV3Binding
import com.tellerel.core.binding.SettingsV3Binding
import com.tellerel.core.util.IntentUtils
import com.tellerel.core.util.UpdateUtils

class SettingsV3Activity : BaseActivity() {

    private lateinit var binding: SettingsV3Binding

    private fun setupItems() {
        // Runs each time the activity is created, apart from the checkUpdate call behind the
        // version-update row.
        UpdateUtils().checkUpdateSilently(this)

        bindItem(binding.vStandard, R.drawable.ic_settings_standard, getString(R.string.normalSetting))
        binding.vStandard.root.setOnClickListener { openStandardSettings(it) }

        bindItem(binding.vNotice, R.drawable.ic_settings_notice, getString(R.string.noticeSetting))
        binding.vNotice.root.setOnClickListener { openNoticeSettings(it) }

        bindItem(binding.vDownload, R.drawable.ic_settings_download, getString(R.string.downloadAndInstall))
        binding.vDownload.root.setOnClickListener { openDownloadSettings(it) }

        bindItem(binding.vPact, R.drawable.ic_settings_privacy, getString(R.string.privacyPolicy))
        binding.vPact.root.setOnClickListener { openPrivacyPolicy(it) }

        bindItem(binding.vUpdate, R.drawable.ic_settings_update, getString(R.string.versionUpdate))
        binding.vUpdate.root.setOnClickListener { checkForUpdate(it) }

        bindItem(binding.vAbout, R.drawable.ic_settings_about, getString(R.string.aboutUs))
        binding.vAbout.root.setOnClickListener { openAbout(it) }
    }

    private fun openStandardSettings(v: View) {
        IntentUtils.startActivity(this@SettingsV3Activity, StandardSettingsActivity::class.java)
    }

    private fun openNoticeSettings(v: View) {
        IntentUtils.startActivity(this@SettingsV3Activity, NoticeSettingsActivity::class.java)
    }

    private fun openDownloadSettings(v: View) {
        IntentUtils.startActivity(this@SettingsV3Activity, DownloadSettingsActivity::class.java)
    }

    private fun openPrivacyPolicy(v: View) {
        // BrowserActivity receives the privacy URL and the privacy-policy title as pairs keyed by
        // IntentKeys.url and IntentKeys.title.
        IntentUtils.startActivity(
            this@SettingsV3Activity,
            BrowserActivity::class.java,
            IntentKeys.url to AppConfig.privacyUrl,
            IntentKeys.title to getString(R.string.privacyPolicy)
        )
    }

    private fun checkForUpdate(v: View) {
        UpdateUtils().checkUpdate(this@SettingsV3Activity)
    }

    private fun openAbout(v: View) {
        IntentUtils.startActivity(this@SettingsV3Activity, AboutActivity::class.java)
    }

    private fun bindItem(item: SettingItemV3Binding, icon: Int, text: String) {
        // The drawable goes in the left slot at its own intrinsic size, and the top, right and
        // bottom slots are cleared with null.
        item.label.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(this@SettingsV3Activity, icon),
            null,
            null,
            null
        )
        item.setTitle(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupItems, which reads its row bindings.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settingsv3)

        AppSettings.applyStatusBarColor()

        setupItems()
    }
}
