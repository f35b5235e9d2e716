/*
 * Shows game categories beside a paged list of the chosen category's games. After the view is
 * built it asks SortRepository for the categories. On success it makes a PagedList whose loads
 * follow the current selection, plus a left adapter whose clicks change that selection. The
 * selected index is shared by the loader, the header text in tv1 and the left column's
 * highlighting.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.Sort
import com.elvonex.core.listeners.ResultCallback
import com.elvonex.core.repository.SortRepository
import com.tellerel.core.R
import com.tellerel.core.activities.PagedList
import com.tellerel.core.adapters.v3.GameListAdapter
import com.tellerel.core.binding.FragmentSortBinding
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.util.showToast

/** 游戏分类页面: categories on the left, the chosen category's games on the right. */
class GameSortFragment : BaseFragment() {
    private lateinit var binding: FragmentSortBinding
    /**
     * Index into the loaded categories, starting at the first; the loader reads it on each load,
     * so it must change before reload is called.
     */
    private var selected = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.banner.visibility = View.GONE
        val games = GameListAdapter(R.layout.item_game_soild, arrayListOf())
        binding.right.adapter = games
        SortRepository.loadSorts(object : ResultCallback {
            override fun onSuccess(lists: Any) {
                @Suppress("UNCHECKED_CAST")
                val sorts = lists as ArrayList<Sort>
                // With no categories, no loader is built and both lists stay empty.
                if (sorts.isEmpty()) return
                // Each load asks rankGames for page p of the category selected at that moment,
                // passing 0 and done through unchanged.
                val pages = PagedList(binding.refreshLayout, games) { p, done ->
                    SortRepository.rankGames(0, sorts[selected].id, p, done)
                }
                binding.sortRecyclerview.adapter = SortAdapter(sorts) { position ->
                    selected = position
                    binding.tv1.text = sorts[position].name
                    pages.reload()
                }
                binding.tv1.text = sorts[selected].name
                pages.reload()
            }

            // Errors only show a toast; nothing is built.
            override fun onError(error: String) = showToast(error)
        })
    }

    /** The category column; the chosen one is highlighted. */
    private inner class SortAdapter(sorts: ArrayList<Sort>, private val onChoose: (Int) -> Unit) :
        BaseQuickAdapter<Sort, BaseViewHolder>(R.layout.item_sort_left, sorts) {
        override fun convert(holder: BaseViewHolder, item: Sort) {
            // The highlight follows the row position, not the item, compared with selected at bind
            // time.
            val chosen = holder.adapterPosition == selected
            holder.setText(R.id.tvName, item.name)
            holder.getView<TextView>(R.id.tvName).apply {
                setTextColor(ContextCompat.getColor(context, if (chosen) R.color.colorPrimary else R.color.font_33))
                setBackgroundResource(if (chosen) R.color.bg_f8 else R.color.white)
            }
            holder.itemView.setOnClickListener {
                // onChoose runs first, so selected and the loader are updated before
                // notifyDataSetChanged rebinds every row and moves the highlight.
                onChoose(holder.adapterPosition)
                notifyDataSetChanged()
            }
        }
    }
}
