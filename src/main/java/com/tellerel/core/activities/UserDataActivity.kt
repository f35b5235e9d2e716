/*
 * Shows the signed-in user's avatar and names, reloaded by pull-down. Log out only closes the
 * screen. Switch account logs out, opens the login screen, then closes this one.
 */
package com.tellerel.core.activities

import android.os.Bundle
import com.elvonex.core.api.ApiService
import com.elvonex.core.repository.LoginRepository
import com.tellerel.core.binding.ActUserDataBinding
import com.tellerel.core.util.launchActivity
import com.tellerel.core.util.loadImage
import com.tellerel.core.util.requireLogin

/** The signed-in user's data from the server; log out or switch account from here. */
class UserDataActivity : BaseActivity() {
    private lateinit var binding: ActUserDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a login the screen closes before inflating, so binding is never set and nothing
        // else runs.
        if (!requireLogin()) return finish()
        binding = ActUserDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.refreshLayout.setOnRefreshListener { load() }
        binding.logOut.setOnClickListener { LoginRepository.logout { finish() } }
        binding.changeAccount.setOnClickListener {
            // The login screen opens only after logout finishes.
            LoginRepository.logout {
                launchActivity(this, LoginActivity::class.java, arrayOf())
                finish()
            }
        }
        load()
    }

    private fun load() = ApiService.userInfo {
        binding.head.loadImage(avatar)
        // A null nickname falls back to the username.
        binding.petName.text = nickname ?: username
        binding.name.text = username
        binding.refreshLayout.isRefreshing = false
    }
}
