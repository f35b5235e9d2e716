/*
 * Follows sign-in through the app against the local server: the login gate on guarded clicks,
 * registration, logging out, account login with a wrong and then the right password, and phone
 * login with its code countdown, agreement links and input checks in order. gate() takes one
 * snapshot of the gate: the screen the task entry opens, what a guarded view opens, how often its
 * action ran, and isLoggedIn. After each login step, pump waits until the screen finishes, because
 * the uid is stored from a background answer.
 */
package com.tellerel.core

import android.app.Activity
import android.os.Handler
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.*
import com.elvonex.core.settings.*
import com.tellerel.core.activities.*
import com.tellerel.core.util.isLoggedIn
import com.tellerel.core.util.setLoginRequiredClickListener
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : ServerTest() {
    /**
     * Fills only the given fields and leaves the others as they were, then clicks btLogin; callers
     * read the toast afterwards.
     */
    private fun Activity.submit(vararg f: Pair<Int, String>) {
        f.forEach { (id, s) -> findViewById<EditText>(id).setText(s) }
        click(this, findViewById(R.id.btLogin))
    }
    private fun Activity.v(id: Int): View = findViewById(id)
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun gateRegisterLogOutAndAccountLogin() {
        // An empty uid starts the test logged out.
        AppSettings.uid = ""
        val main = buildActivity(MainActivity::class.java).setup().get()
        main.v(R.id.tabWeal).performClick()
        pump(5000) { main.findViewById<View>(R.id.tvTask) != null }
        var ran = 0
        // The guarded view runs its block only when logged in; otherwise it opens LoginActivity
        // and ran stays the same.
        val gated = View(main).apply { setLoginRequiredClickListener(main) { ran++ } }
        fun gate() = listOf(click(main, main.v(R.id.tvTask)).screen, click(main, gated).screen, ran, isLoggedIn)
        assertEquals(listOf("LoginActivity", "LoginActivity", 0, false), gate())
        val reg = buildActivity(RegisterActivity::class.java).setup().get()
        reg.submit(R.id.etAccount to "alice", R.id.etPassword to "secret1")
        pump { reg.isFinishing }
        // Once registered, the task entry opens TaskCenterActivity, the gated view starts nothing
        // (null) and runs once, and the account name is stored.
        assertEquals(listOf("TaskCenterActivity", null, 1, true, "alice"), gate() + AppSettings.username)
        buildActivity(UserDataActivity::class.java).setup().get().run { v(R.id.log_out).performClick(); pump { isFinishing } }
        assertEquals(listOf("LoginActivity", "LoginActivity", 1, false), gate())
        val a = buildActivity(LoginActivity::class.java).setup().get()
        a.submit(R.id.etAccount to "alice", R.id.etPassword to "secret2")
        pump { toast() != null }
        // A wrong password toasts an error and keeps the screen open.
        assertEquals("账号或密码错误" to false, toast() to a.isFinishing)
        // Only the password changes; the account field still holds alice.
        a.submit(R.id.etPassword to "secret1")
        pump { a.isFinishing }
        assertEquals(listOf("TaskCenterActivity", null, 2, true), gate())
        assertEquals("PhoneLoginActivity" to "RegisterActivity", click(a, a.v(R.id.tvPhoneLogin)).screen to click(a, a.v(R.id.tvRegister)).screen)
    }

    @Test
    fun phoneLogin() {
        val p = buildActivity(PhoneLoginActivity::class.java).setup().get()
        val codes = p.findViewById<Spinner>(R.id.spPhoneCode)
        pump { codes.adapter != null }
        // Five phone prefixes are loaded into the spinner.
        assertEquals(5, codes.adapter.count)
        val pact = p.findViewById<TextView>(R.id.tvPact)
        (pact.text as Spanned).getSpans(0, pact.length(), ClickableSpan::class.java).forEach { it.onClick(pact) }
        val pages = List(2) { shadowOf(p).nextStartedActivity.run { getStringExtra("title") + getStringExtra("url") } }
        assertEquals(setOf("用户注册协议" + GlobalConsts.registerAgreementUrl, "隐私政策" + GlobalConsts.privacyPolicyUrl), pages.toSet())
        p.v(R.id.tvQQLogin).performClick()
        // When the apps are not installed, the social logins only toast.
        assertEquals("QQ未安装", toast())
        p.v(R.id.tvWxLogin).performClick()
        assertEquals("微信未安装", toast())
        p.submit(R.id.etPhone to "13800000001")
        // Checks run in this order: a code must have been requested, then the password needs six
        // characters, then the code must be filled, and finally the server judges the code.
        assertEquals("请获取验证码", toast())
        val get = p.findViewById<TextView>(R.id.tvGetCode)
        fun state() = listOf("${get.text}", get.isClickable, p.v(R.id.etPhone).isFocusable, p.v(R.id.ivDel).visibility)
        get.performClick()
        pump { "${get.text}" == "59S" }
        // During the countdown the button shows the seconds left and can't be clicked, the phone
        // field is locked and its clear icon is gone.
        assertEquals(listOf("59S", false, false, View.GONE), state())
        assertEquals(View.VISIBLE, p.v(R.id.etPassword).visibility)
        // Reflection reaches the private countdown: countdownJob is cancelled and a message with
        // arg 0 is sent to countdownHandler, which restores the button and the phone field without
        // waiting out the minute.
        fun field(name: String) = PhoneLoginActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(p)
        (field("countdownJob") as Job).cancel()
        (field("countdownHandler") as Handler).run { sendMessage(obtainMessage(0, 0, 0)) }
        pump(100)
        assertEquals(listOf("获取验证码", true, true, View.VISIBLE), state())
        p.submit(R.id.etPassword to "12345")
        assertEquals("密码不能小于六位", toast())
        p.submit(R.id.etPassword to "123456")
        assertEquals("请输入验证码", toast())
        p.submit(R.id.etCode to "x")
        pump { toast() == "验证码错误" }
        // sentCode gives the code the server issued for this number, so the login succeeds and a
        // uid is stored.
        p.submit(R.id.etCode to server.sentCode("13800000001"))
        pump { p.isFinishing }
        assertEquals(true to true, p.isFinishing to AppSettings.uid.isNotEmpty())
        assertEquals("LoginActivity", click(p, p.v(R.id.tvAccountLogin)).screen)
    }
}
