/*
 * Shows one category's games by fetching its pages one after another into a single list. Pull-down
 * starts again from page 1.
 */
package com.tellerel.core.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvonex.core.beans.HomeGame
import com.elvonex.core.repository.SortRepository
import com.tellerel.core.R
import com.tellerel.core.adapters.v3.GameBorderAdapter
import com.tellerel.core.binding.OtherSortBinding

/** Every game of one category (extras "type" = category id, "name" = its name); pull down reloads. */
class OtherSortActivity : BaseActivity() {
    private lateinit var binding: OtherSortBinding
    private val games = arrayListOf<HomeGame>()
    private val adapter = GameBorderAdapter(R.layout.item_game_border, games)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OtherSortBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitle(intent.getStringExtra("name"))
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        // A refresh starts again from page 1, which clears the list before refilling it.
        binding.swipeRefresh.setOnRefreshListener { load(1) }
        load(1)
    }

    /** Asks for [page], then for each following page the server names, until the last. */
    private fun load(page: Int) {
        // A missing category extra is sent as an empty string.
        SortRepository.sortGames(intent.getStringExtra("type") ?: "", page) { p, max, list ->
            if (page == 1) games.clear()
            games.addAll(list)
            adapter.notifyDataSetChanged()
            // Example: page 1 comes back naming p=2, max=3, so page 2 loads, then page 3. Page 3
            // names p=4, which is outside 2..3, so the chain ends and the spinner stops. A reply
            // naming p=1 or max 1 also stops.
            if (p in 2..max) load(p) else binding.swipeRefresh.isRefreshing = false
        }
    }
}
