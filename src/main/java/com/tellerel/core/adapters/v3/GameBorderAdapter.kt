/*
 * Fills game rows from HomeGame beans. For each row, convert loads the icon, writes the name and a
 * score-and-type line, builds a nested horizontal tag list and makes taps open the game by its
 * gid.
 */
package com.tellerel.core.adapters.v3

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.HomeGame
import com.tellerel.core.R
import com.tellerel.core.adapters.BindingAdapters
import com.tellerel.core.adapters.TagAdapter
import com.tellerel.core.util.openGame

/** Game rows (item_game_border / item_game_soild): icon, name, score and type, tags; a tap opens the game. */
class GameBorderAdapter(layoutResId: Int, data: ArrayList<HomeGame>) :
    BaseQuickAdapter<HomeGame, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: HomeGame) {
        BindingAdapters.loadImage(holder.getView<ImageView>(R.id.ivIcon), item.icon)
        // Score and type are joined with two spaces, so point "9.0" and type "RPG" show as "9.0
        // RPG".
        holder.setText(R.id.tvName, item.name).setText(R.id.tvGameType, "${item.point}  ${item.type}")
        // Every bind sets a new layout manager and a new TagAdapter, which replaces whatever tags
        // a recycled holder showed before.
        holder.getView<RecyclerView>(R.id.bq).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = TagAdapter(R.layout.bq_item, item.biaoqian)
        }
        holder.itemView.setOnClickListener { context.openGame(item.gid) }
        // The detail view opens the same game as a tap anywhere on the row.
        holder.getView<android.view.View>(R.id.tvDetail).setOnClickListener { context.openGame(item.gid) }
    }
}

/** The same rows under the name the user centre and the rank pages use. */
typealias GameListAdapter = GameBorderAdapter
