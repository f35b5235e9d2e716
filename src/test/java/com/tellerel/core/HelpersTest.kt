/*
 * Exercises the app's utility functions directly, outside the screen flows: QR codes read back
 * with ZXing, md5 and request signing, folder size formatting and deletion, intent extras, screen
 * metrics, channel lookup, data binding layouts and the shared dialogs. Most tests use a bare
 * FragmentActivity from activity() as context. The binding and dialog tests still load images from
 * the local server, so they use pump to wait for them.
 */
package com.tellerel.core

import android.graphics.Bitmap
import android.view.*
import android.widget.*
import androidx.databinding.*
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.elvonex.core.beans.*
import com.elvonex.core.settings.AppSettings
import com.google.zxing.*
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.tellerel.core.activities.GameDetailActivity
import com.tellerel.core.binding.*
import com.tellerel.core.util.*
import com.umeng.socialize.ShareAction
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.File
import java.lang.reflect.Modifier
import java.util.zip.*

class HelpersTest : ServerTest() {
    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    // Copies the bitmap's pixels row by row into an array, passes them to ZXing as luminance and
    // returns the decoded text, so a generated code is checked by its content rather than its
    // pixels.
    private fun decode(b: Bitmap) = IntArray(b.width * b.height).let {
        b.getPixels(it, 0, b.width, 0, 0, b.width, b.height)
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, it)))).text
    }

    @Test
    fun qrCodesDecodeToTheirText() {
        assertEquals("邀请码A1", decode("邀请码A1".createQrCode()!!))
        assertEquals("ABC123", decode(createSmallQrCode("ABC123")!!))
        // The elvis reaches the second call only when the first returns null, so a single
        // assertNull covers both null and empty input.
        assertNull(createSmallQrCode(null) ?: createSmallQrCode(""))
    }

    @Test
    fun md5AndSignParams() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", "abc".md5())
        // signParams hashes the joined params, then the device id, then a fixed salt; with id
        // "dev" and params a, b the hashed input starts with "abdev".
        setDeviceId("dev")
        assertEquals("abdevSIGN_SALT_PLACEHOLDER".md5(), signParams("a", "b"))
        // With no params, only the device id and the salt are hashed.
        assertEquals((fetchDeviceId() + "SIGN_SALT_PLACEHOLDER").md5(), signParams())
    }

    @Test
    fun formatSizeUnitStepsAndDeleteKeepsFolders() {
        val top = File(RuntimeEnvironment.getApplication().cacheDir, "t")
        val file = File(top, "d/f").apply { parentFile!!.mkdirs() }
        // Units change between 999 and 1000 bytes, but the divisor is 1024: 1000 / 1024 gives
        // 0.98KB and 1048576 / 1024 / 1024 gives 1.00MB.
        for ((n, shown) in listOf(999 to "999 B", 1000 to "0.98KB", 1048576 to "1.00MB")) {
            file.writeBytes(ByteArray(n))
            assertEquals(shown, FileUtils.formatSize(top.path))
        }
        // deleteRecursively removes the files but keeps the directories, so the size reads 0 B
        // while d still exists.
        FileUtils.deleteRecursively(top.path)
        assertEquals("0 B", FileUtils.formatSize(top.path))
        assertTrue(file.parentFile!!.isDirectory)
    }

    @Test
    fun intentExtrasByTypeAndTheWrongTypeThrows() {
        val a = activity()
        // The extras cover Int, String, String array, Int array and null; the null entry is still
        // stored, so hasExtra gives true.
        val i = createIntent(a, GameDetailActivity::class.java, arrayOf("i" to 1, "s" to "x", "sa" to arrayOf("y"),
            "ia" to intArrayOf(3), "n" to null))
        assertEquals(listOf(1, "x", "y", 3, true), listOf(i.getIntExtra("i", 0), i.getStringExtra("s"),
            i.getStringArrayExtra("sa")!![0], i.getIntArrayExtra("ia")!![0], i.hasExtra("n")))
        // Neither a plain object nor an array of objects maps to an extra type, so createIntent
        // throws r for both.
        for (wrong in listOf(Any(), arrayOf(Any())))
            assertThrows(org.jetbrains.anko.r::class.java) { createIntent(a, a.javaClass, arrayOf("w" to wrong)) }
        // startActivity with a pair puts the value in the started intent's extras.
        a.startActivity<GameDetailActivity>("gid" to "7")
        assertEquals("7", shadowOf(a).nextStartedActivity.getStringExtra("gid"))
    }

    @Test
    fun longScreenThresholdAndDp() {
        // At 440dpi the density is 2.75, so 10dp is 27.5 and is truncated to 27; sp gives the same
        // value. A 360x640dp screen is not long, and 360x800dp is.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-440dpi")
        val a = activity()
        assertEquals(listOf(false, 27, 27), listOf(a.isLongScreen(), a.dp2px(10), a.sp2px(10)))
        RuntimeEnvironment.setQualifiers("w360dp-h800dp")
        assertTrue(activity().isLongScreen())
    }

    @Test
    fun channelFromPackageThenClipboard() {
        val a = activity()
        val zip = File(a.cacheDir, "app.apk")
        // The package file is a zip with one META-INF entry named coid_777, and the channel is
        // read from what follows the prefix.
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("META-INF/coid_777")) }
        a.applicationInfo.sourceDir = zip.path
        fun coid(clip: String) = clip.copyToClipboard().run { a.loadChannelFromApk("coid"); AppSettings.coid }
        // With sub "1" the package entry wins over the clipboard's coid_888; with sub "0" the
        // clipboard value is used.
        AppSettings.sub = "1"
        assertEquals("777", coid("coid_888"))
        AppSettings.sub = "0"
        assertEquals("888", coid("coid_888"))
        // With sourceDir pointing at a folder no entry can be read, and a clipboard without the
        // prefix leaves the channel at "0".
        a.applicationInfo.sourceDir = a.cacheDir.path
        AppSettings.coid = ""
        assertEquals("0", coid("hello"))
    }

    @Test
    fun everyBindingFindsItsViewsAndShowsItsValues() {
        val inf = LayoutInflater.from(activity())
        fun <T : ViewDataBinding> bind(id: Int) = DataBindingUtil.inflate<T>(inf, id, null, false)
        val img = server.url() + "/img/"
        val coupon = bind<CouponItemBinding>(R.layout.item_my_coupon).apply {
            setCoupon(MyCoupon().apply { limit = "满50"; end_time = "2025"; name = "券"; jian = "5"; status = "可用" }) }
        val game = bind<GameItemBinding>(R.layout.item_small_game).apply {
            setGame(SmallAccountGame().apply { name = "游戏"; icon = img + "g.png"; small = listOf(SmallAccount()) }) }
        val av = bind<AvatarBinding>(R.layout.item_avatar).apply { setData(img + "a.png") }
        val notice = bind<SettingsNoticeBinding>(R.layout.activity_notice_settings).apply {
            gameSwitch.setTitle("游戏"); giftSwitch.setTitle("礼包"); signSwitch.setTitle("签到") }
        val me = FragMeBinding.inflate(inf).apply {
            setUser(UserCenter.User().apply { nickname = "小明"; avatar = img + "u.png" })
            setConfig(UserCenter.Config().apply { huiyuan = img + "h.png" }); setQuanziIconUrl(img + "s.png"); setMyGameIconUrl(img + "n.png") }
        val all = listOf(AboutBinding.inflate(inf), ActUserDataBinding.inflate(inf), ActivityZjlsBinding.inflate(inf),
            BottomButtonBinding.inflate(inf), FragHomeNoticeItemBinding.inflate(inf), FragmentSortBinding.inflate(inf),
            ItemSignv3DayBinding.inflate(inf), OtherSortBinding.inflate(inf), SimpleImageItemBinding.inflate(inf),
            VideoBaseBinding.inflate(inf), bind<AccountItemBinding>(R.layout.item_account), coupon, game, av, notice, me)
        // Every public instance field of each binding (its views and nested bindings) must be
        // non-null, which shows that every id in the layout was found.
        for (b in all) for (f in b.javaClass.fields) if (!Modifier.isStatic(f.modifiers)) assertNotNull(f.name, f.get(b))
        // The images are cleared first, so a non-null drawable after pumping shows it was loaded
        // from the server's /img/ path.
        val images = listOf(game.ivIcon, av.root, me.avatar, me.adImage, me.quanziLayout.getChildAt(0),
            me.myGameLayout.getChildAt(0)).map { (it as ImageView).apply { setImageDrawable(null) } }
        pump(5000) { images.all { it.drawable != null } }
        assertTrue(images.all { it.drawable != null })
        // Coupon texts come in layout order, with fixed labels around the bound values.
        assertEquals(listOf("元", "5", "券", "满50", "有效期至", "2025", "可用"), texts(coupon.root))
        // A small list holding one account is shown as "1个小号".
        assertEquals(listOf("游戏", "1个小号", "小明"), texts(game.root) + me.tvName.text.toString())
        // drop(1) skips the screen's first text, leaving the three switch titles.
        assertEquals(listOf("游戏", "礼包", "签到"), texts(notice.root).drop(1).filter { it.isNotEmpty() })
    }

    @Test
    fun dialogsShareAndOpenGame() {
        val a = activity()
        // Index 1 opens the preview on the second image, and clicking a page closes the dialog.
        a.showImageBanner(arrayListOf("1.png", "2.png"), 1)
        val preview = ShadowDialog.getLatestDialog()
        pump(200)
        val page = preview.findViewById<View>(R.id.image)
        assertEquals(1, (page.parent.parent as ViewPager2).currentItem)
        page.performClick()
        assertFalse(preview.isShowing)
        // The loading dialog can't be cancelled.
        assertFalse(shadowOf(a.createLoadingDialog()).isCancelable)
        var picked = -1
        // Each row shows the game name, then the role name in brackets, then the level followed by
        // 级; picking a row passes its index and closes the dialog.
        a.showSelectionDialog(arrayListOf(Small.Data().apply { gname = "A"; role_name = "B"; level = "12" })) { picked = it }
        val select = ShadowDialog.getLatestDialog()
        pump(200)
        val row = select.findViewById<TextView>(android.R.id.text1)
        assertEquals("A(B)12级", row.text.toString())
        row.performClick()
        assertEquals(0 to false, picked to select.isShowing)
        a.shareLink("标题", "内容", "图", "链接")
        // ShareAction.opened holds the last share, so its title, description, thumbnail url and
        // link can be read back.
        ShareAction.opened!!.media.run { assertEquals(listOf("标题", "内容", "图", "链接"), listOf(title, description, thumbImage.url, url)) }
        a.openGame("42")
        assertEquals("42" to GameDetailActivity::class.java.name, AppSettings.gid to shadowOf(a).nextStartedActivity.component!!.className)
        // A null id shows the failure toast instead.
        a.openGame(null)
        assertEquals("打开游戏失败", ShadowToast.getTextOfLatestToast())
    }
}
