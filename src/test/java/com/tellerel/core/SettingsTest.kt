/*
 * Checks the settings screens reached from the user centre: menu rows, the privacy link, the
 * update dialog and the about page, the standard, notice and download switches stored in
 * AppSettings, and the language choice that takes effect after a restart. open() goes through
 * MainActivity's me tab every time, so the menu is launched from the real intent, and launch
 * builds whatever activity an intent names. confirm presses the positive button of the latest
 * alert dialog, typing into its EditText first when text is given.
 */
package com.tellerel.core

import android.app.Activity
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.*
import com.elvonex.core.settings.AppConfig
import com.elvonex.core.settings.AppSettings
import com.tellerel.core.activities.MainActivity
import com.tellerel.core.util.LanguageSetting
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog as dialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast
import java.util.Locale

class SettingsTest : ServerTest() {
    /**
     * The class is loaded from the intent's component name, so any screen a click starts can be
     * built with that same intent.
     */
    private fun launch(i: Intent?) = buildActivity(Class.forName(i!!.component!!.className) as Class<Activity>, i).setup().get()

    /** The menu from the user centre's settings icon (the start stored the languages), or the screen its [row] opens. */
    private fun open(row: Int = 0): Activity {
        val main = buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMe).performClick()
        // Waits until the settings icon has a listener and the language config has been stored,
        // that is, it is no longer "0".
        pump { main.findViewById<View>(R.id.settingIcon)?.hasOnClickListeners() == true && AppSettings.languageConfig != "0" }
        val menu = launch(click(main, main.findViewById(R.id.settingIcon)))
        return if (row == 0) menu else launch(click(menu, menu.findViewById(row)))
    }

    private fun Activity.switch(id: Int) = findViewById<View>(id).findViewById<Switch>(R.id.switchView)

    private fun confirm(text: String? = null) {
        text?.let { (shadowOf(dialog()).view as EditText).setText(it) }
        dialog().getButton(BUTTON_POSITIVE).performClick()
        // pump(0) idles the looper once, so the dialog's result is applied before the caller
        // asserts.
        pump(0)
    }

    @Test
    fun menuRowsPrivacyVersionAndAbout() {
        // With autoUpdate off, opening the menu must not show an update dialog by itself.
        AppSettings.autoUpdate = false
        val menu = open()
        pump(300)
        assertEquals(null, dialog()) // auto update is off
        val rows = listOf(R.id.vStandard, R.id.vNotice, R.id.vDownload, R.id.vPact, R.id.vUpdate, R.id.vAbout).map { menu.findViewById<View>(it) }
        val labels = rows.map { it.findViewById<TextView>(R.id.label) }
        // Every label also needs a left compound drawable.
        assertEquals("[通用设置, 消息通知, 下载与安装, 隐私政策, 版本更新, 关于我们] true", "${labels.map { it.text }} ${labels.all { it.compoundDrawables[0] != null }}")
        val privacy = click(menu, rows[3])!!
        assertEquals(listOf(AppConfig.privacyUrl, "隐私政策"), listOf("url", "title").map { privacy.getStringExtra(it) })
        rows[4].performClick()
        pump { dialog() != null }
        // The update row asks the server and names the newer version in the dialog title.
        assertEquals("发现新版本 1.1.0", shadowOf(dialog()).title)
        val about = launch(click(menu, rows[5])).window.decorView
        pump { "客服QQ：800012345" in texts(about) }
        assertEquals("当前版本 1.0.0", texts(about).first { it.startsWith("当前") })
    }

    @Test
    fun standardSwitchesSurviveARestartAndLanguageIsStored() {
        val ids = listOf(R.id.vReceiveNotice, R.id.vNotificationBarNotice, R.id.vPointNotice, R.id.vAutoUpdate, R.id.vSaveTraffic)
        val screen = open(R.id.vStandard)
        ids.forEach { screen.switch(it).performClick() }
        val stored = AppSettings.run { listOf(receiveNotice, notificationBarNotice, pointNotice, autoUpdate, saveTraffic) }
        // One click flips each switch from its default: the first four start on and saveTraffic
        // starts off.
        assertEquals("[false, false, false, false, true]", "$stored")
        // A fresh instance of the same screen must read the switches back from AppSettings.
        val again = buildActivity(screen.javaClass).setup().get()
        assertEquals(stored, ids.map { again.switch(it).isChecked })

        val spinner = again.findViewById<Spinner>(R.id.spinner)
        // Three languages are offered, and position 0 is selected before any choice.
        assertEquals("简体中文 English 繁體中文 0", (0..2).joinToString(" ") { "${spinner.adapter.getItem(it)}" } + " ${spinner.selectedItemPosition}")
        spinner.setSelection(1)
        pump { dialog() != null }
        confirm() // the app's exit is due 500 ms later on the looper's clock, which stays short of it
        // Choosing English stores "1" in both AppSettings and LanguageSetting and switches the
        // resources to the English locale.
        assertEquals(listOf("1", "1"), listOf(AppSettings.language, LanguageSetting.localLanguage))
        assertEquals(Locale.ENGLISH, spinner.resources.configuration.locales[0])
    }

    @Test
    fun chosenLanguageShowsWhenTheAppIsOpenedAgain() {
        for ((position, tabs) in listOf(1 to "Home Games Perks Me", 2 to "首頁 遊戲 福利 我的")) {
            open(R.id.vStandard).findViewById<Spinner>(R.id.spinner).setSelection(position)
            pump { dialog()?.isShowing == true }
            confirm()
            // With the qualifiers reset to zh-rCN, the tab labels show that the stored choice, not
            // the device locale, decides the language.
            RuntimeEnvironment.setQualifiers("zh-rCN") // opened again: a new process starts in the device's language
            val main = buildActivity(MainActivity::class.java).setup().get()
            assertEquals(tabs, listOf(R.id.tabHome, R.id.tabGame, R.id.tabWeal, R.id.tabMe).joinToString(" ") { main.findViewById<TextView>(it).text })
        }
    }

    @Test
    fun noticeTogglesAreStoredUnderTheirKeys() {
        val screen = open(R.id.vNotice)
        screen.switch(R.id.giftSwitch).performClick()
        // Only giftNotice flips, to true; the other two stay false.
        assertEquals("[false, true, false]", "${AppSettings.run { listOf(gameNotice, giftNotice, signNotice) }}")
        assertEquals(true, buildActivity(screen.javaClass).setup().get().switch(R.id.giftSwitch).isChecked)
    }

    @Test
    fun downloadSwitchesAndCountsOneToFiveOnly() {
        val screen = open(R.id.vDownload)
        // These clicks turn on the network and delete-file settings, and downloadDir must end with
        // the folder shown.
        listOf(R.id.select_net, R.id.select_delete).forEach { screen.findViewById<View>(it).performClick() }
        val dir = screen.findViewById<TextView>(R.id.select_download_dir).text
        assertEquals(listOf(true, true, true), listOf(AppSettings.selectNetwork, AppSettings.selectDeleteFile, AppSettings.downloadDir.endsWith("$dir")))
        val saved = "设置已保存，重启应用后生效"
        // stored follows the last accepted count; a rejected input must leave both the setting and
        // the label at that value.
        var stored = 1
        // Only 1 to 5 is accepted: empty, zero and six each get their own message, and
        // 99999999999, though past the Int range, gets the over-five message.
        for ((input, message) in listOf("5" to saved, "" to "数量不能为空", "0" to "数量必须是正整数", "6" to "数量不能超过5", "99999999999" to "数量不能超过5", "1" to saved)) {
            if (message == saved) stored = input.toInt()
            screen.findViewById<View>(R.id.select_download_count_root).performClick()
            confirm(input)
            assertEquals(listOf(message, stored, "同时下载数：$stored"), listOf(toast(), AppSettings.selectDownloadNumber, "${screen.findViewById<TextView>(R.id.select_download_count).text}"))
        }
    }
}
