/*
 * Top-level helpers shared by the screens, mostly extension functions on Activity, Context,
 * Fragment, String or views that forward to one private worker, so each receiver behaves alike.
 * They cover login checks, loading and image-viewer dialogs, hashing and request signing, QR
 * bitmaps, sharing, clipboard, vibration, resource URIs, language and the channel id read from the
 * APK or clipboard. Many read or write AppSettings, and the device id sits in a file-level
 * variable that signParams reads.
 */
package com.tellerel.core.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.elvonex.atools.util.DeviceUtils
import com.elvonex.core.beans.Banner
import com.elvonex.core.beans.Game
import com.elvonex.core.helpers.CoidFallback
import com.elvonex.core.settings.AppSettings
import com.tellerel.core.MyApplication
import com.tellerel.core.R
import com.tellerel.core.activities.GameDetailActivity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.adapters.ReViewImageAdapter
import com.tellerel.core.adapters.ReViewImageViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.yanzhenjie.permission.AndPermission
import com.zhpan.bannerview.BannerViewPager

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Hashtable
import java.util.Locale
import java.util.zip.ZipFile

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import org.jetbrains.anko.UI
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.verticalLayout
import org.litepal.LitePal

/**
 * Either check suffices: when AppSettings.sub is "0" this is true even with an empty uid, while
 * hasUserId and requireLogin look at the uid alone.
 */
val isLoggedIn: Boolean
    get() = AppSettings.sub == "0" || AppSettings.uid.isNotEmpty()

/**
 * Only the length is checked: exactly 11 characters of any kind pass.
 */
fun isValidPhone(phone: String): Boolean {
    return phone.isNotEmpty() && phone.length == 11
}

fun Context.createLoadingDialog(): AlertDialog = buildLoadingDialog(this)

fun Fragment.createLoadingDialog(): AlertDialog = buildLoadingDialog(requireContext())

/**
 * The dialog is shown first and then made non-cancellable, so back presses and outside taps never
 * close it; it is returned already showing and stays until dismissed in code.
 */
private fun buildLoadingDialog(context: Context): AlertDialog {
    return AlertDialog.Builder(context, R.style.BDAlertDialog).apply {
        setView(context.UI {
            verticalLayout {
                padding = context.dp2px(10)
                progressBar {
                    progressDrawable = resources.getDrawable(R.drawable.loading_drawable)
                }.lparams(context.dp2px(50), context.dp2px(50)) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
        }.view)
    }.create().apply {
        show()
        setCancelable(false)
    }
}

/**
 * Each byte is masked to 0..255 and padded to two hex digits, for example -1 gives ff and 10 gives
 * 0a, so the result has 32 lowercase characters; if the MD5 algorithm is missing, an empty string
 * is returned.
 */
fun String.md5(): String {
    return try {
        val messageDigest = MessageDigest.getInstance("MD5")
        messageDigest.digest(this.toByteArray(charset("UTF-8")))
            .joinToString("") {
                val hex = Integer.toHexString(0xFF and it.toInt())
                if (hex.length < 2) "0$hex" else hex
            }
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        ""
    }
}

/**
 * requireLogin on the given context decides: with a uid the click runs, otherwise the login screen
 * opens and onClick is skipped.
 */
fun View.setLoginRequiredClickListener(context: Context, onClick: (View) -> Unit) {
    setOnClickListener {
        if (context.requireLogin()) {
            onClick(it)
        }
    }
}

/**
 * Wraps each path in a Banner and shows them in a full-screen pager at the given index, with auto
 * looping stopped and the indicator hidden; tapping a page or pressing back closes it.
 */
private fun showImageBannerDialog(context: Context, images: ArrayList<String>, position: Int) {
    val dialog = Dialog(context, R.style.fullscreenDialog)
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val banner = inflater.inflate(R.layout.banner_dialog, null) as BannerViewPager<Banner>
    val bannerData = ArrayList<Banner>()
    for (image in images) {
        bannerData.add(Banner().apply { setImage(image) })
    }
    banner.setRevealWidth(0)
        .setIndicatorVisibility(View.INVISIBLE)
        .setInterval(5000)
        .setAdapter(ReViewImageAdapter())
        .setOnPageClickListener { dialog.dismiss() }
        .create(bannerData)
    banner.stopLoop()
    banner.setCurrentItem(position)
    dialog.setCancelable(true)
    dialog.setContentView(banner)
    val lp = dialog.window?.attributes
    lp?.width = WindowManager.LayoutParams.MATCH_PARENT
    lp?.height = WindowManager.LayoutParams.MATCH_PARENT
    dialog.window?.attributes = lp
    dialog.create()
    dialog.show()
}

private fun showUriBannerDialog(context: Context, images: ArrayList<Uri>, position: Int) {
    val dialog = Dialog(context, R.style.fullscreenDialog)
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val banner = inflater.inflate(R.layout.banner_dialog, null) as BannerViewPager<Banner>
    val bannerData = ArrayList<Banner>()
    for (image in images) {
        bannerData.add(Banner().apply { setImage(image.toString()) })
    }
    banner.setRevealWidth(0)
        .setIndicatorVisibility(View.INVISIBLE)
        .setInterval(5000)
        .setAdapter(ReViewImageAdapter())
        .setOnPageClickListener { dialog.dismiss() }
        .create(bannerData)
    banner.stopLoop()
    banner.setCurrentItem(position)
    dialog.setCancelable(true)
    dialog.setContentView(banner)
    dialog.create()
    val lp = dialog.window?.attributes
    lp?.width = WindowManager.LayoutParams.MATCH_PARENT
    lp?.height = WindowManager.LayoutParams.MATCH_PARENT
    dialog.window?.attributes = lp
    dialog.show()
}

fun Activity.showImageBanner(images: ArrayList<String>, position: Int) {
    showImageBannerDialog(this, images, position)
}

fun Context.showImageBanner(images: ArrayList<String>, position: Int) {
    showImageBannerDialog(this, images, position)
}

/**
 * The fragment overloads need an attached fragment, as requireContext throws otherwise.
 */
fun Fragment.showImageBanner(images: ArrayList<String>, position: Int) {
    showImageBannerDialog(requireContext(), images, position)
}

fun Activity.showUriBanner(images: ArrayList<Uri>, position: Int) {
    showUriBannerDialog(this, images, position)
}

fun Context.showUriBanner(images: ArrayList<Uri>, position: Int) {
    showUriBannerDialog(this, images, position)
}

fun Fragment.showUriBanner(images: ArrayList<Uri>, position: Int) {
    showUriBannerDialog(requireContext(), images, position)
}

/**
 * insertImage returns null when the insert fails, and then neither the toast nor onDisappear runs.
 */
fun Activity.saveImageToGallery(image: Bitmap, name: String, onDisappear: () -> Unit) {
    MediaStore.Images.Media.insertImage(
        this.contentResolver,
        image, name, ""
    ) ?: return
    getString(R.string.pictureSaveSuccess).showToast()
    onDisappear()
}

/**
 * Codes "0", "1" and "2" pick simplified Chinese, English and traditional Chinese; any other code
 * falls back to simplified Chinese.
 */
fun Activity.setAppLanguage(language: String) {
    val locale = when (language) {
        "0" -> Locale.SIMPLIFIED_CHINESE
        "1" -> Locale.ENGLISH
        "2" -> Locale.TRADITIONAL_CHINESE
        else -> Locale.SIMPLIFIED_CHINESE
    }
    d.d.a.f_2.m(this, locale)
}

// 加密
@Throws(Exception::class)
fun aesEncrypt(value: String): String {
    val raw = "AES_KEY_16_BYTES".toByteArray(charset("utf-8"))
    val skeySpec = SecretKeySpec(raw, "AES")
    // AES in ECB mode with PKCS5 padding over the UTF-8 bytes; the cipher text is Base64-encoded
    // with DEFAULT flags, which wrap lines, and every + becomes _, while / and = stay. Failures
    // throw to the caller.
    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
    return Base64.encodeToString(cipher.doFinal(value.toByteArray(charset("utf-8"))), Base64.DEFAULT)
        .replace("+", "_")
}

/**
 * Kept in memory for this process only, empty until setDeviceId or fetchDeviceId runs.
 */
private var deviceId: String = ""
fun setDeviceId(value: String) {
    deviceId = value
}

fun Context.installGame(task: d.e.b.f.b_2) {
    recordInstalledGame(this, task)
}

fun Activity.shareLink(
    title: String,
    content: String,
    image: String,
    link: String
) {
    doShare(this, title, content, image, link)
}

/**
 * Compresses to JPEG at quality 50 and Base64-encodes the bytes with DEFAULT flags; an IOException
 * yields an empty string.
 */
fun bitmapToBase64(bitmap: Bitmap): String {
    var result: String
    var bos: ByteArrayOutputStream? = null
    try {
        bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
        bos.flush()
        bos.close()
        result = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)
    } catch (e: IOException) {
        e.printStackTrace()
        result = ""
    } finally {
        try {
            bos?.flush()
            bos?.close()
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
    }
    return result
}

fun Fragment.shareLink(title: String, content: String, image: String, link: String) {
    doShare(requireActivity(), title, content, image, link)
}

val hasUserId: Boolean
    get() = AppSettings.uid != ""

/**
 * Styles a share board, then opens a share action for a web page with the given title, description
 * and a thumbnail loaded from icon, offered on the four listed targets; the second apply still
 * runs on the board, so open receives it styled.
 */
private fun doShare(activity: Activity, title: String, content: String, icon: String, link: String) {
    ShareBoardConfig().apply {
        setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
        setCancelButtonBackground(Color.rgb(240, 244, 246))
        setShareboardBackgroundColor(Color.rgb(240, 244, 246))
        setIndicatorVisibility(false)
        setTitleText(activity.getString(R.string.share))
    }.apply {
        ShareAction(activity).withMedia(UMWeb(link).apply {
            setTitle(title)
            val image = UMImage(activity, icon) //网络图片
            setThumb(image)  //缩略图
            setDescription(content)//描述
        }).setDisplayList(
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        ).open(this@apply)
    }
}

/**
 * Uses the application context, so a caller needs no activity; the clip's label is the current
 * time in milliseconds, and the text replaces the previous clip.
 */
fun String.copyToClipboard() {
    val cmb = MyApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cmb.setPrimaryClip(ClipData.newPlainText(System.currentTimeMillis().toString(), this))
}

/**
 * Holds the one dialog a row click closes: each showSelectionDialog overwrites it, and a click
 * dismisses and clears whichever dialog is stored at that moment.
 */
private var selectionDialog: AlertDialog? = null
fun Activity.showSelectionDialog(items: ArrayList<com.chad.library.adapter.base.entity.node.BaseNode>, listener: (Int) -> Unit) {
    selectionDialog = AlertDialog.Builder(this, R.style.kyzhGuestLoginDialog)
        .setView(buildSelectionView(items, listener))
        .setCancelable(false)
        .create()
    selectionDialog?.show()
}

/**
 * Renders the string as a width by height QR bitmap, one matrix cell per pixel in colorBlack or
 * colorWhite; the margin hint is sent only when non-empty, so an empty margin keeps the encoder's
 * default, and a WriterException returns null.
 */
fun String.createQrCode(
    width: Int = 200,
    height: Int = 200,
    characterSet: String = "UTF-8",
    errorCorrectionLevel: String = "L",
    margin: String = "",
    colorBlack: Int = Color.BLACK,
    colorWhite: Int = Color.WHITE
): Bitmap? { // 生成二维码图片的格式，使用ARGB_8888
    var bitmap: Bitmap? = null
    val hst = Hashtable<EncodeHintType, Any>()
    hst[EncodeHintType.CHARACTER_SET] = characterSet
    hst[EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel
    if (margin.isNotEmpty()) hst[EncodeHintType.MARGIN] = margin
    try {
        val bitMatrix: BitMatrix = QRCodeWriter()
            .encode(this, BarcodeFormat.QR_CODE, width, height, hst)
        // Row-major: (x, y) lands at y * width + x, for example (3, 2) at 403 for width 200.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = colorBlack
                } else {
                    pixels[y * width + x] = colorWhite
                }
            }
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    } catch (e: WriterException) {
        e.printStackTrace()
    }
    return bitmap
}

fun Activity.openGame(gid: String?) {
    openGameById(this, gid)
}

fun Context.openGame(gid: String?) {
    openGameById(this, gid)
}

/**
 * Fixed at 100 by 100, black on white, with only the character set hint; null or empty text
 * returns null before any encoding.
 */
fun createSmallQrCode(text: String?): Bitmap? { // 生成二维码图片的格式，使用ARGB_8888
    var bitmap: Bitmap? = null
    try {
        if (text == null || "" == text || text.length < 1) {
            return null
        } // 判断URL合法性
        val hst = Hashtable<EncodeHintType, Any>()
        hst[EncodeHintType.CHARACTER_SET] = "utf-8"
        val bitMatrix: BitMatrix = QRCodeWriter()
            .encode(text, BarcodeFormat.QR_CODE, 100, 100, hst)
        val pixels = IntArray(100 * 100)
        for (y in 0..99) {
            for (x in 0..99) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * 100 + x] = Color.BLACK
                } else {
                    pixels[y * 100 + x] = Color.WHITE
                }
            }
        }
        bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, 100, 0, 0, 100, 100)
    } catch (e: WriterException) {
        e.printStackTrace()
    }
    return bitmap
}

fun Fragment.openGame(gid: String?) {
    openGameById(requireActivity(), gid)
}

fun EditText.makeNotFocusable() {
    isFocusable = false
    isFocusableInTouchMode = false
}

/**
 * A non-null gid is stored in AppSettings.gid and GameDetailActivity is started with no arguments
 * here; a null gid only shows the failure toast.
 */
private fun openGameById(context: Context, gid: String?) {
    if (gid != null) {
        AppSettings.gid = gid
        context.startActivity<GameDetailActivity>()
    }
    if (gid == null) {
        Toast.makeText(context, context.getString(R.string.openGameFailed), Toast.LENGTH_SHORT)
            .show()
    }
}

fun Activity.getResourceUri(resourceId: Int): Uri {
    return buildResourceUri(this, resourceId)
}

/**
 * Checks the uid alone; without one it starts LoginActivity and returns false, so callers skip
 * their action.
 */
fun Context.requireLogin() : Boolean {
    return if (AppSettings.uid.isNotEmpty()) {
        true
    } else {
        startActivity<LoginActivity>()
        false
    }
}

fun Context.getResourceUri(resourceId: Int): Uri {
    return buildResourceUri(this, resourceId)
}

fun Fragment.requireLogin() = requireActivity().requireLogin()

fun Fragment.getResourceUri(resourceId: Int): Uri {
    return buildResourceUri(requireContext(), resourceId)
}

/**
 * Goes by toString: blank text shows nothing, but a null receiver becomes the text null and is
 * shown. The application context lets any caller show a toast.
 */
fun Any?.showToast() {
    if (this.toString().isNotBlank()) {
        Toast.makeText(MyApplication.instance, this.toString(), Toast.LENGTH_SHORT).show()
    }
}

/**
 * The extension above and this function would both compile to a static showToast(Object), so this
 * one is renamed showMessage for the JVM.
 */
@JvmName("showMessage")
fun showToast(message: Any?) = message.showToast()

private fun buildResourceUri(context: Context, resourceId: Int): Uri {
    val r = context.resources
    return Uri.parse(
        ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(resourceId)
                + "/" + r.getResourceTypeName(resourceId) + "/" + r.getResourceEntryName(
            resourceId
        )
    )
}

fun Activity.vibrate(milliseconds: Long) {
    vibrateDevice(this, milliseconds)
}

/**
 * Both flags are turned back on first, as requestFocus does nothing on a view that cannot take
 * focus.
 */
fun EditText.focusEditText() {
    isFocusableInTouchMode = true
    isFocusable = true
    requestFocus()
}

fun Context.vibrate(milliseconds: Long) {
    vibrateDevice(this, milliseconds)
}

/**
 * Scans every entry of the installed APK for a name containing META-INF/<key>_ and stores the name
 * with that part removed in AppSettings.coid, whatever the key. For example, key coid and entry
 * META-INF/coid_abc store abc, and with several matches the last one wins. For key coid with
 * AppSettings.sub at "0", the clipboard is read afterwards and may replace the value.
 */
fun Activity.loadChannelFromApk(key: String) {
    val appInfo = this.applicationInfo
    var zipFile: ZipFile? = null
    try {
        zipFile = ZipFile(appInfo.sourceDir)
        val entries = zipFile.entries()
        while (entries.hasMoreElements()) {
            val entry = entries.nextElement()
            val entryName = entry.name
            val path = "META-INF/" + key + "_"
            if (entryName.contains(path)) {
                AppSettings.coid = entryName.replace(Regex(path), "")
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            zipFile?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    // 如果是coid的话，再从剪切板中读取
    if ("coid" == key && AppSettings.sub == "0")
        readCoidFromClipboard()
}

fun Fragment.vibrate(milliseconds: Long) {
    vibrateDevice(requireActivity(), milliseconds)
}

/**
 * Reads only a plain-text clip: the first item whose text contains coid_ supplies the id, taken up
 * to the next underscore, for example x coid_42_y gives 42. With no such item, or no plain-text
 * clip, CoidFallback.onMissing is called instead.
 */
private fun Context.readCoidFromClipboard() {
    val clipboardManager: ClipboardManager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val primaryClipDescription: ClipDescription? = clipboardManager.primaryClipDescription
    val hasPrimaryClip: Boolean = primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ?: false
    if (hasPrimaryClip) {
        val primaryClip: ClipData? = clipboardManager.primaryClip
        // With a null clip the count falls back to 1, but the ?. calls then skip that item, so
        // coids stays empty and the fallback runs.
        val itemCount: Int = primaryClip?.itemCount ?: 1
        val coids = arrayListOf<String>()
        for (i in 0 until itemCount) {
            primaryClip?.getItemAt(i)?.let { item ->
                if (item.text.contains("coid_"))
                    coids.add(item.text.toString())
            }
        }
        if (coids.isNotEmpty())
            AppSettings.coid = coids[0].substringAfter("coid_").split("_")[0]
        else
            CoidFallback.onMissing()
    } else {
        CoidFallback.onMissing()
    }
}

/**
 * Below API 26 the duration-only call is used; from 26 on, a one-shot effect at the default
 * amplitude.
 */
private fun vibrateDevice(context: Context, milliseconds: Long) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(milliseconds)
    } else {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}

/**
 * Stores the codes setAppLanguage reads, but an unknown locale stores "1", English, whereas
 * setAppLanguage turns an unknown code into simplified Chinese.
 */
fun setLanguage(language: Locale) {
    if (language == Locale.SIMPLIFIED_CHINESE) {
        AppSettings.language = "0"
    } else if (language == Locale.ENGLISH) {
        AppSettings.language = "1"
    } else if (language == Locale.TRADITIONAL_CHINESE) {
        AppSettings.language = "2"
    } else
        AppSettings.language = "1"
}

fun fetchDeviceId(): String {
    deviceId = DeviceUtils.deviceId()
    return deviceId
}

fun getDeviceId(): String {
    return deviceId
}

@SuppressLint("NewApi")
fun getCurrentDateString(): String {
    val currentDate = LocalDateTime.now()
    return currentDate.format(DateTimeFormatter.BASIC_ISO_DATE)
}

// md5加密
fun signParams(vararg params: String) :String {
    // Joins the parameters in order, appends the cached device id and a fixed suffix, and returns
    // the MD5 hex, so the same parameters in another order sign differently, and an empty id is
    // used until one is set.
    var str = ""
    for (it in params) str += it
    return "$str${getDeviceId()}SIGN_SALT_PLACEHOLDER".md5()
}

// 记录游戏安装信息
private fun recordInstalledGame(context: Context, task: d.e.b.f.b_2) {
    // Starts the install request for the file at task.b.z, with granted and denied callbacks that
    // do nothing, then reads that archive's package info. When it can be read, stored Game rows
    // for its package are deleted and a new one is saved with the package name and task.b.x, so
    // this leaves one row per package. An unreadable archive records nothing.
    val file = File(task.b.z)
    AndPermission.with(context).install().file(file).onGranted { file ->
        }.onDenied { file -> }.start()
    val packageManager = context.packageManager
    val packageArchiveInfo: PackageInfo? = packageManager.getPackageArchiveInfo(
        task.b.z,
        PackageManager.GET_ACTIVITIES
    )
    packageArchiveInfo?.let {
        val packageName = it.packageName // 得到安装包名称
        // 如果以前有记录就删除
        LitePal.where("packageName = ?", packageName).find(Game::class.java).forEach { game ->
            game.delete()
        }
        Game().apply {
            setPackageName(it.applicationInfo.packageName)
            aurl = task.b.x
            save()
        }
    }
}
/**
 * Inflates the recyclerview layout and turns off refresh and load-more on its refresh container so
 * it acts as a plain list, then shows items one per row with SmallAdapter; a click reports the
 * position, then dismisses and clears the stored dialog.
 */
private fun Activity.buildSelectionView(
    items: ArrayList<com.chad.library.adapter.base.entity.node.BaseNode>,
    listener: (Int) -> Unit
): View {
    val view = View.inflate(this, R.layout.recyclerview, null)
    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
    val root = view.findViewById<SmartRefreshLayout>(R.id.root)

    root.setEnableRefresh(false)
    root.setEnableLoadMore(false)

    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.adapter = SmallAdapter(
        android.R.layout.simple_list_item_1,
        items
    ).apply {
        setOnItemClickListener { adapter, itemView, position ->
            listener(position)
            selectionDialog?.dismiss()
            selectionDialog = null
        }
    }
    return view
}
