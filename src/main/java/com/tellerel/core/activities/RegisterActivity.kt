/*
 * Reuses the login form and its empty-field check. It then relabels the form for sign-up, shows
 * the invite field, hides the links and sends a register request instead.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.elvonex.core.repository.LoginRepository
import com.tellerel.core.R
import com.tellerel.core.uis.TitleView

/** Account sign-up (account, password, optional invite code); signed in and closed on success. */
class RegisterActivity : LoginActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TitleView>(R.id.titleView).setTitle(getString(R.string.register))
        findViewById<Button>(R.id.btLogin).setText(R.string.register)
        // The invite field is shown only here; the login screen leaves it as its layout sets it.
        findViewById<View>(R.id.etInvite).visibility = View.VISIBLE
        findViewById<View>(R.id.links).visibility = View.GONE
    }

    /**
     * The parent calls this only after account and password are non-empty; the invite code may be
     * empty after trimming.
     */
    override fun submit() = LoginRepository.register(field(R.id.etAccount), field(R.id.etPassword), field(R.id.etInvite)) {
        if (it) finish()
    }
}
