/*
 * Game search: a PagedList drives the paged results, started by the search button or the
 * keyboard's search action.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvonex.core.requests.ApiService
import com.tellerel.core.R
import com.tellerel.core.adapters.v3.GameBorderAdapter

/** Games whose name matches the typed words, page by page. */
class SearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        val adapter = GameBorderAdapter(R.layout.item_game_border, arrayListOf())
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            this.adapter = adapter
        }
        val input = findViewById<EditText>(R.id.etSearch)
        // The loader reads the input on every fetch, so a later page uses whatever text is there
        // at that moment.
        val list = PagedList(findViewById(R.id.root), adapter) { page, done ->
            ApiService.search(input.text.toString().trim(), page, done)
        }
        // Blank input starts no search.
        val search = { if (input.text.isNotBlank()) list.reload() }
        findViewById<android.view.View>(R.id.tvSearch).setOnClickListener { search() }
        input.setOnEditorActionListener { _, action, _ ->
            (action == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
    }
}
