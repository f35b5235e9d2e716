/*
 * Shows the installed version name and fills three fixed text rows from the server's about list. A
 * pull-to-refresh gesture re-runs the same load, and the load stops the spinner when the reply
 * arrives.
 */
package com.tellerel.core.activities

import android.os.Bundle
import com.elvonex.core.api.ApiService
import com.tellerel.core.R
import com.tellerel.core.binding.AboutBinding

/** The app's version and the contacts the server lists. */
class AboutActivity : BaseActivity() {
    private lateinit var binding: AboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null versionName becomes an empty string, so the formatted text never shows "null".
        binding.tvVersion.text = getString(R.string.versionName, packageManager.getPackageInfo(packageName, 0).versionName ?: "")
        binding.swipeRefresh.setOnRefreshListener { load() }
        load()
    }

    /**
     * The callback runs with the reply list as receiver. Row i takes entry i as "name：value". Rows
     * beyond the list's end are cleared: with two entries, tvTime becomes empty.
     */
    private fun load() = ApiService.about {
        val rows = listOf(binding.tvPhone, binding.tvQq, binding.tvTime)
        rows.forEachIndexed { i, row -> row.text = getOrNull(i)?.let { "${it.name}：${it.value}" } ?: "" }
        binding.swipeRefresh.isRefreshing = false
    }
}
