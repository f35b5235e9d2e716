/*
 * Builds the four tab fragments once and switches between them with hide and show, so each keeps
 * its state. At start it stores the member name and asks the server for config. The reply is saved
 * to AppSettings and the home tabs are passed straight to the home fragment.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.elvonex.core.api.ApiService
import com.elvonex.core.settings.AppSettings
import com.tellerel.core.R
import com.tellerel.core.fragments.v3.GameFragment
import com.tellerel.core.fragments.v3.HomeFragment
import com.tellerel.core.fragments.v3.MeFragment
import com.tellerel.core.fragments.v3.WealFragment
import com.tellerel.core.util.readMemberName

/**
 * The launcher: bottom tabs home / games / welfare / me, switched by hiding and showing their
 * fragments. At start it stores the member id from config.json and the server's start-up config
 * (home tabs, languages, QQ / WeChat sign-in switches).
 */
class MainActivity : BaseActivity() {
    private val home = HomeFragment()
    private val pages = arrayOf<Fragment>(home, GameFragment(), WealFragment(), MeFragment())
    /**
     * added[i] is true once page i is in the container, so it is added once and only shown after
     * that.
     */
    private val added = BooleanArray(pages.size)
    private lateinit var tabs: List<TextView>
    /**
     * -1 means no page is showing yet, so the first select hides nothing.
     */
    private var current = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AppSettings.sub = readMemberName()
        tabs = listOf(R.id.tabHome, R.id.tabGame, R.id.tabWeal, R.id.tabMe).map { findViewById<TextView>(it) }
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { select(i) } }
        select(0)
        ApiService.config {
            AppSettings.index = JSON.toJSONString(index)
            AppSettings.languageConfig = JSON.toJSONString(language)
            AppSettings.qqLogin = qqLogin
            AppSettings.wxLogin = wxLogin
            // The home fragment gets the tab list as objects, not as the JSON string stored above.
            home.setTabs(index)
        }
    }

    fun select(i: Int) {
        // Tapping the tab that is already showing does nothing.
        if (i == current) return
        val transaction = supportFragmentManager.beginTransaction()
        if (current >= 0) transaction.hide(pages[current])
        if (added[i]) transaction.show(pages[i]) else transaction.add(R.id.mainContainer, pages[i])
        transaction.commit()
        added[i] = true
        current = i
        // Only the selected tab gets the primary color; the others get font_99.
        tabs.forEachIndexed { j, tab ->
            tab.setTextColor(ContextCompat.getColor(this, if (j == i) R.color.colorPrimary else R.color.font_99))
        }
    }
}
