/*
 * Holds the app's settings as properties of one singleton, each backed by its own private
 * PreferenceDelegate built from a short numeric string key and a default value. Because of
 * Kotlin's by delegation, every read and write of a property goes through its delegate, so callers
 * use the settings as plain properties. The keys are unique within this object. All defaults are
 * evaluated once, when the object is first touched.
 */
package com.elvonex.core.settings

import com.elvonex.core.CoreApplication
import com.elvonex.core.PreferenceDelegate

object AppSettings {

    /**
     * Every property follows the same pattern. The delegate is a private field, so only the typed
     * property is visible outside. The property's declared type matches the type of the default
     * literal, here Int for 0.
     */
    private val ifUseDelegate = PreferenceDelegate("0", 0)
    var ifUse: Int by ifUseDelegate

    /**
     * This default runs during object initialization, so the first access to any AppSettings
     * member needs CoreApplication.instance to be ready. If getExternalFilesDir returns null,
     * ?.path yields null and toString() turns it into the text "null" rather than a path.
     */
    private val downloadDirDelegate = PreferenceDelegate("1", CoreApplication.instance.getExternalFilesDir(IntentKeys.downloadDirName())?.path.toString())
    /**
     * Declared with val, so callers can read this setting but there is no setter for it in this
     * object.
     */
    val downloadDir: String by downloadDirDelegate

    private val selectDownloadNumberDelegate = PreferenceDelegate("2", 1)
    /**
     * Defaults to 1, unlike most Int settings here, which start at 0.
     */
    var selectDownloadNumber: Int by selectDownloadNumberDelegate

    private val usernameDelegate = PreferenceDelegate("3", "")
    var username: String by usernameDelegate

    private val passwordDelegate = PreferenceDelegate("4", "")
    var password: String by passwordDelegate

    private val uidDelegate = PreferenceDelegate("5", "")
    var uid: String by uidDelegate

    private val subDelegate = PreferenceDelegate("6", "")
    var sub: String by subDelegate

    private val indexDelegate = PreferenceDelegate("7", "")
    var index: String by indexDelegate

    private val configDelegate = PreferenceDelegate("8", 65415)
    /**
     * Stored as an Int with the default shown and no further handling in this object.
     */
    var config: Int by configDelegate

    private val gidDelegate = PreferenceDelegate("9", "")
    var gid: String by gidDelegate

    private val statusBarColorDelegate = PreferenceDelegate("10", 1)
    var statusBarColor: Int by statusBarColorDelegate

    private val selectNetworkDelegate = PreferenceDelegate("11", false)
    var selectNetwork: Boolean by selectNetworkDelegate

    private val selectDeleteFileDelegate = PreferenceDelegate("12", false)
    /**
     * Read inverted by keepFileOnRemove: with the default false, a removed download keeps its
     * file.
     */
    var selectDeleteFile: Boolean by selectDeleteFileDelegate

    /**
     * Keys jump from "12" to "14" and from "14" to "17". Keys "13", "15" and "16" are not used
     * anywhere in this object.
     */
    private val surePactDelegate = PreferenceDelegate("14", false)
    var surePact: Boolean by surePactDelegate

    private val oneKeyLoginDelegate = PreferenceDelegate("17", false)
    var oneKeyLogin: Boolean by oneKeyLoginDelegate

    private val videoHiddenDelegate = PreferenceDelegate("18", true)
    var videoHidden: Boolean by videoHiddenDelegate

    private val meIsLightDelegate = PreferenceDelegate("19", false)
    var meIsLight: Boolean by meIsLightDelegate

    private val showDanmukuDelegate = PreferenceDelegate("20", true)
    var showDanmuku: Boolean by showDanmukuDelegate

    private val receiveNoticeDelegate = PreferenceDelegate("21", true)
    var receiveNotice: Boolean by receiveNoticeDelegate

    private val notificationBarNoticeDelegate = PreferenceDelegate("22", true)
    var notificationBarNotice: Boolean by notificationBarNoticeDelegate

    private val pointNoticeDelegate = PreferenceDelegate("23", true)
    var pointNotice: Boolean by pointNoticeDelegate

    private val autoUpdateDelegate = PreferenceDelegate("24", true)
    var autoUpdate: Boolean by autoUpdateDelegate

    private val saveTrafficDelegate = PreferenceDelegate("25", false)
    var saveTraffic: Boolean by saveTrafficDelegate

    private val gameNoticeDelegate = PreferenceDelegate("26", false)
    var gameNotice: Boolean by gameNoticeDelegate

    private val giftNoticeDelegate = PreferenceDelegate("27", false)
    var giftNotice: Boolean by giftNoticeDelegate

    private val signNoticeDelegate = PreferenceDelegate("28", false)
    var signNotice: Boolean by signNoticeDelegate

    private val qqLoginDelegate = PreferenceDelegate("29", false)
    var qqLogin: Boolean by qqLoginDelegate

    private val wxLoginDelegate = PreferenceDelegate("30", false)
    var wxLogin: Boolean by wxLoginDelegate

    private val giftSearchDelegate = PreferenceDelegate("31", "")
    var giftSearch: String by giftSearchDelegate

    private val authorDelegate = PreferenceDelegate("32", "fjoqIKwuf1gdcWSyro2h_Q")
    var author: String by authorDelegate

    private val hasUrlDelegate = PreferenceDelegate("33", false)
    var hasUrl: Boolean by hasUrlDelegate

    private val shareDateDelegate = PreferenceDelegate("34", "")
    var shareDate: String by shareDateDelegate

    private val languageDelegate = PreferenceDelegate("35", "0")
    /**
     * Language values are kept as strings, starting from "0", not as numbers.
     */
    var language: String by languageDelegate

    private val languageConfigDelegate = PreferenceDelegate("36", "0")
    var languageConfig: String by languageConfigDelegate

    private val loginboxDelegate = PreferenceDelegate("37", false)
    var loginbox: Boolean by loginboxDelegate

    /**
     * "38" is the highest key in this object, so a new setting needs a key that no property here
     * already uses.
     */
    private val coidDelegate = PreferenceDelegate("38", "")
    var coid: String by coidDelegate

    /**
     * A removed download keeps its file unless the delete-file setting is on.
     */
    fun keepFileOnRemove(): Boolean = !selectDeleteFile

    /** Settings screens keep the status bar their base activity set up: nothing to change. */
    fun applyStatusBarColor() {}
}
