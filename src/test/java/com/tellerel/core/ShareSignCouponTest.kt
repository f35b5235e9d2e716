/*
 * Drives the share, share-history, daily sign and coupon screens in Robolectric against the test
 * server and checks what each shows and where each tap leads. Each test registers a fresh account,
 * builds its activity, then pumps until a condition holds before it asserts, because the screens
 * fill from asynchronous requests. Toasts and dialogs are read through Robolectric shadows.
 */
package com.tellerel.core

import android.app.AlertDialog
import android.content.ClipboardManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.elvonex.core.requests.ApiClient
import com.elvonex.core.settings.*
import com.google.android.material.tabs.TabLayout
import com.google.zxing.*
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.activities.*
import com.tellerel.core.activities.v3.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.*
import java.time.LocalDate

class ShareSignCouponTest : ServerTest() {
    private val today = LocalDate.now().dayOfMonth
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Presses the newest dialog's positive button, then runs pump(0) so work posted by the click
     * runs before the next step.
     */
    private fun confirm() = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick().also { pump(0) }

    @Test
    fun shareShowsTheCodeAndQrCodeAndActs() {
        register("sharer")
        val a = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        val v = { id: Int -> a.findViewById<View>(id) }
        pump { (v(R.id.rvCode) as RecyclerView).childCount > 0 }
        val cells = texts(v(R.id.rvCode))
        val code = cells.joinToString("")
        val qr = ((v(R.id.ivQrcode) as ImageView).drawable as BitmapDrawable).bitmap
        // Copies the QR bitmap's pixels into an ARGB array for ZXing, which decodes them back into
        // the link the image encodes.
        val px = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, px)))).text
        // The server formats invite codes with %06X, so the code splits into six one-character
        // cells, and its share link ends in code= followed by that same code.
        assertTrue(cells.size == 6 && cells.all { it.length == 1 } && link.endsWith("code=$code"))
        v(R.id.tvCopy).performClick()
        // Clipboard text and the latest toast are joined so that one equality checks both.
        assertEquals(code + "复制成功", a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString() + toast())
        v(R.id.btShare).performClick()
        assertEquals("分享失败", toast())
        v(R.id.ivQrcode).performLongClick()
        assertEquals("分享失败", toast()) // the host has no gallery: no 保存成功
        v(R.id.tvShareRules).performClick()
        assertTrue(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("邀请人数不设上限"))
        assertEquals("ShareHistoryActivity", click(a, v(R.id.btShareHistory)).screen)
    }

    @Test
    fun shareHistoryListsInvitedFriendsAndRewards() {
        val me = register("inviter")
        var code = ""
        ApiClient.share { code = invite_code }
        pump { code.isNotEmpty() }
        // Registering with the inviter's code credits the inviter. The server shortens an account
        // longer than four characters to its first three plus four stars, so "friend01" is listed
        // as "fri****".
        register("friend01", code)
        // Points the app back at the inviter, so the history is fetched for the inviter rather
        // than for the new friend.
        AppSettings.uid = me
        val a = Robolectric.buildActivity(ShareHistoryActivity::class.java).setup().get()
        val tabs = a.findViewById<TabLayout>(R.id.tabLayout)
        val looks = { (0..1).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.root).currentTextColor } }
        val shown = { texts(a.findViewById(R.id.viewPager)) }
        pump { "fri****" in shown() }
        assertEquals(listOf(Color.WHITE, a.getColor(R.color.font_33)), looks())
        tabs.getTabAt(1)!!.select()
        pump { "+50积分" in shown() }
        assertTrue("邀请 fri**** 注册" in shown() && looks() == listOf(a.getColor(R.color.font_33), Color.WHITE))
    }

    private fun sign() = Robolectric.buildActivity(SignActivity::class.java).setup().get().also { pump { it.day(1) != null } }
    /**
     * Day t of the month is child t - 1, because the server lists days from 1 up to the month's
     * length in order.
     */
    private fun SignActivity.day(t: Int) = findViewById<RecyclerView>(R.id.rvDays).getChildAt(t - 1)
    private fun SignActivity.shows() = listOf(R.id.tvPoint, R.id.tv7).map { findViewById<TextView>(it).text.toString() } + toast()

    @Test
    fun signingTodayRaisesPointsAndStreak() {
        register("signer")
        val a = sign()
        assertEquals(Color.WHITE, a.day(today).findViewById<TextView>(R.id.tvDay).currentTextColor)
        a.findViewById<View>(R.id.tvSign).performClick()
        pump { a.shows()[0] == "10" }
        assertEquals(listOf("10", "已连续签到1天", "签到成功，获得10积分"), a.shows())
        a.day(today).performClick()
        assertEquals("已签到", toast())
        // On the month's last day there is no later cell to tap, so the future-day check is
        // skipped.
        if (today < LocalDate.now().lengthOfMonth()) assertEquals("时间还没到哦", a.day(today + 1).performClick().let { toast() })
        a.findViewById<View>(R.id.tvSignRule).performClick()
        pump { ShadowAlertDialog.getLatestAlertDialog() != null }
        confirm()
        // The rule dialog's confirm is expected to ask for a sign again. The server refuses
        // because today is already among the user's signed days.
        pump { toast() == "今天已经签到过了" }
        assertEquals("今天已经签到过了", toast())
    }

    @Test
    fun aPastDayIsReissuedOnlyForMembers() {
        val uid = register("reissuer")
        // The day to reissue must be yesterday in the same month, so the test is skipped on the
        // 1st.
        org.junit.Assume.assumeTrue(today > 1)
        var a = sign()
        a.day(today - 1).performClick()
        // As a non-member, confirming the reissue opens the membership page instead, recognised by
        // ac=huiyuan in the started url.
        confirm()
        assertTrue(org.robolectric.Shadows.shadowOf(a).nextStartedActivity.getStringExtra(IntentKeys.url)!!.contains("ac=huiyuan"))
        server.setMember(uid, true)
        a = sign()
        a.day(today).performClick()
        pump { a.shows()[0] == "20" }
        a.day(today - 1).performClick()
        confirm()
        // Members earn double, so today's sign paid 20 and the reissue of yesterday adds another
        // 20 for 40. Yesterday and today are both signed, so the streak is 2.
        pump { a.shows()[0] == "40" }
        assertEquals(listOf("40", "已连续签到2天", "补签成功"), a.shows())
    }

    @Test
    fun couponCentrePagesAndClaimsIntoMyCoupons() {
        register("couponer")
        val a = Robolectric.buildActivity(CouponActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.rvList)
        val srl = a.findViewById<SmartRefreshLayout>(R.id.srlRoot)
        // The first page holds four game rows, and loading more appends the next page to reach
        // seven. Refresh must replace the list, dropping back to four.
        pump { list.adapter!!.itemCount == 4 }
        srl.autoLoadMore()
        pump { list.adapter!!.itemCount == 7 }
        srl.autoRefresh()
        pump { list.adapter!!.itemCount == 4 }
        assertEquals(4, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        row.findViewById<RecyclerView>(R.id.rvCoupons).getChildAt(0).findViewById<View>(R.id.tvReceive).performClick()
        pump { toast() == "领取成功" }
        assertEquals("GameDetailActivity MyCouponActivity", listOf(row.findViewById(R.id.tvGameDetail), a.findViewById<View>(R.id.tvMy)).joinToString(" ") { click(a, it).screen!! })
        val my = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        pump { "首充券" in texts(my.window.decorView) }
        assertTrue("首充券" in texts(my.window.decorView))
    }
}
