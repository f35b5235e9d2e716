/*
 * Runs the phone-number login screen: the user picks a country code, requests an SMS code, then
 * submits the code, plus a password when the server treats the number as a new registration.
 * Requesting the code returns a session id and a registration flag, and the login call refuses to
 * run until that session id is set. A background coroutine sends one message per second to a
 * main-thread handler, which locks the "get code" button and the phone field until the count
 * reaches zero. QQ and WeChat sign-in go through the social SDK, whose activity results are
 * forwarded to it so the auth listener receives the outcome.
 */
package com.tellerel.core.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView

import androidx.core.content.ContextCompat

import com.elvonex.atools.util.DisplayUtils
import com.elvonex.atools.util.setMargins
import com.elvonex.core.api.ApiRepository
import com.elvonex.core.beans.Code
import com.elvonex.core.beans.PhoneCodeBean
import com.elvonex.core.beans.SmsResult
import com.elvonex.core.repository.LoginRepository
import com.elvonex.core.settings.GlobalConsts
import com.elvonex.core.settings.IntentKeys
import com.elvonex.core.settings.AppSettings
import com.tellerel.core.R
import com.tellerel.core.adapters.PhoneCodeAdapter
import com.tellerel.core.util.IntentUtils
import com.tellerel.core.util.isLongScreen
import com.tellerel.core.util.ViewVisibility
import com.tellerel.core.util.focusEditText
import com.tellerel.core.util.makeNotFocusable
import com.tellerel.core.util.showToast
import com.rxlife.coroutine.RxLifeScope
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import io.github.armcha.autolink.MODE_URL

import kotlinx.android.synthetic.main.activity_phonelogin.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class PhoneLoginActivity : BaseActivity() {
    private lateinit var phoneCodes: ArrayList<PhoneCodeBean>
    /**
     * Used until the user picks an entry in the country-code spinner.
     */
    private var phoneCode = "+86"
    /**
     * Stays empty until an SMS code request succeeds; login refuses to send while it is blank.
     */
    private var sessionId = ""
    /**
     * Set from the SMS response; when true the password group is shown and the password must be at
     * least six characters.
     */
    private var isRegister = false
    private var countdownJob: Job? = null

    /**
     * QQ sends its access token with type "1", and any other platform sends its uid with type "2".
     * A missing key becomes an empty string, and the screen closes only when the repository
     * reports success.
     */
    var authListener: UMAuthListener = object : UMAuthListener {

        override fun onStart(platform: SHARE_MEDIA) {}
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            if (platform == SHARE_MEDIA.QQ) {
                LoginRepository.thirdPartyLogin(data["accessToken"] ?: "", "1") {
                    if (it) {
                        finish()
                    }
                }
            } else {
                LoginRepository.thirdPartyLogin(data["uid"] ?: "", "2") {
                    if (it) {
                        finish()
                    }
                }
            }
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            showToast(t.message)
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            showToast(getString(R.string.cancelLogin))
        }
    }

    // Updates the "get code" button while the countdown runs; arg1 holds the seconds left
    @SuppressLint("HandlerLeak")
    private val countdownHandler = object : Handler() {
        // Handler() with no looper binds to the thread that creates it, here the main thread, so
        // the background countdown coroutine can update views safely through it.
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                if (msg.arg1 == 0) {
                    tvGetCode.text = getString(R.string.getVerifyCode)
                    tvGetCode.setTextColor(ContextCompat.getColor(this@PhoneLoginActivity, R.color.colorPrimary))
                    tvGetCode.isClickable = true
                    etPhone.focusEditText()
                    ivDel.visibility = View.VISIBLE
                } else {
                    // For example, arg1 = 59 shows "59S". Until arg1 reaches 0, the phone field
                    // cannot be focused and the clear icon is hidden.
                    tvGetCode.text = msg.arg1.toString() + "S"
                    tvGetCode.setTextColor(Color.parseColor("#cccccc"))
                    tvGetCode.isClickable = false
                    etPhone.makeNotFocusable()
                    ivDel.visibility = View.GONE
                }
            }
        }
    }

    private fun setupViews() {
        ApiRepository.getPhoneCode {
            // The lateinit list is assigned only when this callback runs.
            phoneCodes = this
            val adapter = PhoneCodeAdapter(this@PhoneLoginActivity, R.layout.item_spinner_code, this)
            spPhoneCode.setPopupBackgroundDrawable(ContextCompat.getDrawable(this@PhoneLoginActivity, R.drawable.bg_6dp_white))
            spPhoneCode.adapter = adapter
            spPhoneCode.dropDownWidth = IntentUtils.dp2px(this@PhoneLoginActivity, 300)
            spPhoneCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // position indexes the list the adapter was built from, so the selected entry's
                    // code replaces the "+86" default. That default stays in use until the user
                    // makes a selection.
                    phoneCode = this@getPhoneCode[position].code
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
        ViewVisibility.setVisible(tvQQLogin, AppSettings.qqLogin)
        ViewVisibility.setVisible(tvWxLogin, AppSettings.wxLogin)

        // Long screens get a 58dp top margin; other screens get 88dp plus the status bar height.
        ivLogo.setMargins(
            0,
            if (isLongScreen()) IntentUtils.dp2px(this, 58) else IntentUtils.dp2px(this, 88) + DisplayUtils.getStatusBarHeight(this),
            0,
            0
        )

        btLogin.setOnClickListener {
            val phone = etPhone.text.toString().trim()
            val password = etPassword.text.toString().trim()
            val code = etCode.text.toString().trim()
            val share = etShare.text.toString().trim()
            login(phone, phoneCode, isRegister, password, sessionId, code, share) {
                finish()
            }
        }

        // The transformations display each agreement URL as its quoted title, and the format call
        // inserts both URLs into the sentence, so the user sees titles while clicks still carry
        // the URLs.
        tvPact.addAutoLinkMode(MODE_URL)
        tvPact.addUrlTransformations(
            GlobalConsts.registerAgreementUrl to "“${getString(R.string.registerAgreement)}”",
            GlobalConsts.privacyPolicyUrl to "“${getString(R.string.privacyPolicy)}”"
        )
        tvPact.urlModeColor = ContextCompat.getColor(this, R.color.colorPrimary)
        tvPact.setText(
            String.format(getString(R.string.loginPrivacy), GlobalConsts.registerAgreementUrl, GlobalConsts.privacyPolicyUrl)
        )
        // For example, “Privacy Policy” becomes Privacy Policy as the page title, while the
        // original URL is used as the address.
        tvPact.onAutoLinkClick {
            // The link text is wrapped in quotation marks; strip them before passing it on
            IntentUtils.startActivity(
                this@PhoneLoginActivity, BrowserActivity::class.java,
                IntentKeys.title to it.transformedText.substring(1, it.transformedText.length - 1),
                IntentKeys.url to it.originalText
            )
        }

        tvRegister.setOnClickListener {
            IntentUtils.startActivity(this, RegisterActivity::class.java)
            finish()
        }

        tvAccountLogin.setOnClickListener {
            IntentUtils.startActivity(this, LoginActivity::class.java)
            finish()
        }

        ivShowpass.setOnClickListener {
            togglePasswordVisibility()
        }

        ivDel.setOnClickListener {
            etPhone.setText("")
        }

        tvQQLogin.setOnClickListener {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener)
        }

        tvWxLogin.setOnClickListener {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
        }

        tvGetCode.setOnClickListener {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(tvGetCode.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // On success this starts the 60-second lock, stores the session id and decides from
            // reg == 0 whether the password fields apply.
            requestSmsCode(etPhone.text.toString(), phoneCode) {
                startCountdown()
                isRegister = it.reg == 0
                group.visibility = if (!isRegister) View.GONE else View.VISIBLE
                sessionId = it.sessionid
            }
        }
    }

    /**
     * Every response message is shown as a toast, whatever its outcome. The listener runs only
     * when the server code is 1 and data is present; otherwise nothing else happens.
     */
    fun requestSmsCode(phone: String, phoneCode: String, listener: (SmsResult) -> Unit) {
        RxLifeScope().launch {
            val response = RxHttp.get(GlobalConsts.GETCODEBYPHONELOGIN)
                .add("phone", phone)
                .add("phoneCode", phoneCode)
                .add("member_id", AppSettings.sub)
                .add("language", AppSettings.language)
                .toParser(object : SimpleParser<Code<SmsResult>>() {})
                .await()
            showToast(response.message)
            if (response.code == 1) {
                val data = response.data
                if (data != null) {
                    listener(data)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results to the social SDK so that the authorization started by the QQ or WeChat
        // buttons can reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phonelogin)

        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown runs on GlobalScope, which is not tied to this activity, so it has to be
        // cancelled here to stop messages after the screen is gone.
        countdownJob?.cancel()
    }

    /**
     * The checks run in this order: password length (registration only), then the session id, then
     * the code. Each failed check shows a toast and returns before any request is made.
     */
    fun login(phone: String, phoneCode: String, isRegister: Boolean, password: String, sessionid: String, code: String, share: String, listener: () -> Unit) {
        if (isRegister && password.length < 6) {
            showToast("密码不能小于六位")
            return
        }
        if (sessionid.isBlank()) {
            showToast("请获取验证码")
            return
        }
        if (code.isBlank()) {
            showToast("请输入验证码")
            return
        }
        RxLifeScope().launch {
            val response = RxHttp.get(GlobalConsts.REGBYPHONE)
                .add("phone", phone)
                .add("phoneCode", phoneCode)
                .add("passwd", password)
                .add("sessionid", sessionid)
                .add("code", code)
                .add("invite", share)
                .add("member_id", AppSettings.sub)
                .add("language", AppSettings.language)
                .toParser(object : SimpleParser<Code<String>>() {})
                .await()
            if (response.code == 1) {
                // A returned value is stored as the user id; a null value leaves the stored id
                // unchanged, but the listener still runs.
                response.data?.let { AppSettings.uid = it }
                listener()
            } else {
                showToast(response.message)
            }
        }
    }

    /**
     * Sends 60 messages one second apart with arg1 counting down from 59 to 0. The final 0 message
     * restores the button about 59 seconds after the start.
     */
    fun startCountdown() {
        countdownJob = GlobalScope.launch {
            for (i in 0 until 60) {
                val msg = Message()
                msg.what = 0
                msg.arg1 = 60 - 1 - i
                countdownHandler.sendMessage(msg)
                delay(1000)
            }
            cancel()
        }
    }

    private fun togglePasswordVisibility() {
        // This compares against the shared singleton instance. Any other method, including the
        // initial password masking, counts as hidden and switches the field to plain text.
        if (etPassword.transformationMethod != HideReturnsTransformationMethod.getInstance()) {
            etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            ivShowpass.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_showpassword))
        } else {
            etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            ivShowpass.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_login_hidepassword))
        }
    }
}
