/*
 * An empty screen that holds one GameServerFragment.
 */
package com.tellerel.core.activities

import android.os.Bundle
import com.tellerel.core.R
import com.tellerel.core.fragments.v3.GameServerFragment

/** Hosts the servers-opening lists (GameServerFragment). */
class ServerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server)
        // After recreation the fragment manager restores the fragment itself, so adding only on
        // first creation avoids a second copy.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().add(R.id.container, GameServerFragment()).commit()
    }
}
