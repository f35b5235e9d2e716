/*
 * Sign-in form with a submit hook that RegisterActivity overrides. The click handler checks that
 * both fields are filled, then calls submit. The links to phone login and registration open those
 * screens and close this one.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import com.elvonex.core.repository.LoginRepository
import com.tellerel.core.R
import com.tellerel.core.uis.TitleView
import com.tellerel.core.util.launchActivity

/** Account and password sign-in; the server keeps the session in AppSettings and this screen closes. */
open class LoginActivity : BaseActivity() {
    /**
     * The text is trimmed, so a field of only spaces counts as empty.
     */
    protected fun field(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<TitleView>(R.id.titleView).setTitle(getString(R.string.accountLogin))
        findViewById<android.view.View>(R.id.btLogin).setOnClickListener {
            if (field(R.id.etAccount).isEmpty() || field(R.id.etPassword).isEmpty())
                Toast.makeText(this, R.string.inputAccountPassword, Toast.LENGTH_SHORT).show()
            else submit()
        }
        findViewById<android.view.View>(R.id.tvPhoneLogin).setOnClickListener { open(PhoneLoginActivity::class.java) }
        findViewById<android.view.View>(R.id.tvRegister).setOnClickListener { open(RegisterActivity::class.java) }
    }

    /**
     * The callback gets the result flag. Only success closes the screen; on failure the form
     * stays.
     */
    protected open fun submit() = LoginRepository.login(field(R.id.etAccount), field(R.id.etPassword)) { if (it) finish() }

    private fun open(screen: Class<out BaseActivity>) {
        launchActivity(this, screen, arrayOf())
        // Closing here means going back from the opened screen skips this login form.
        finish()
    }
}
