// Stand-in for BRVAH 3.0.x BaseQuickAdapter: binds a data list through convert(), with item clicks, an empty view and the load-more module with its end view.
package com.chad.library.adapter.base

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    val data: MutableList<T> = data ?: arrayListOf()

    private var recyclerViewOrNull: RecyclerView? = null
    val recyclerView: RecyclerView
        get() = checkNotNull(recyclerViewOrNull) { "Please get it after onAttachedToRecyclerView()" }
    val context: Context get() = recyclerView.context

    @LayoutRes private var emptyLayoutResId = 0
    private var onItemClickListener: OnItemClickListener? = null

    private val loadMore: BaseLoadMoreModule? = if (this is LoadMoreModule) BaseLoadMoreModule(this) else null
    val loadMoreModule: BaseLoadMoreModule
        get() = checkNotNull(loadMore) { "Please first implements LoadMoreModule" }

    protected abstract fun convert(holder: VH, item: T)

    protected open fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {}

    protected open fun getDefItemViewType(position: Int): Int = 0

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH = createBaseViewHolder(parent, layoutResId)

    protected fun createBaseViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /** Builds the VH class named by the subclass's type argument, as BRVAH does by reflection. */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        var vhClass: Class<*> = BaseViewHolder::class.java
        var cls: Class<*>? = javaClass
        search@ while (cls != null) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) for (arg in type.actualTypeArguments) {
                val raw = (arg as? ParameterizedType)?.rawType ?: arg
                if (raw is Class<*> && BaseViewHolder::class.java.isAssignableFrom(raw)) { vhClass = raw; break@search }
            }
            cls = cls.superclass
        }
        return vhClass.getDeclaredConstructor(View::class.java).apply { isAccessible = true }.newInstance(view) as VH
    }

    private fun showsEmptyView() = emptyLayoutResId != 0 && data.isEmpty()

    /**
     * Only the end row is ever added below the data, and only after loadMoreEnd; BRVAH's load-more
     * row is also there while loading and shows loading and failure states.
     */
    override fun getItemCount(): Int = if (showsEmptyView()) 1 else data.size + if (loadMore?.endShown == true) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (showsEmptyView()) EMPTY_VIEW else if (position == data.size) LOAD_MORE_VIEW else getDefItemViewType(position)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == EMPTY_VIEW) return createBaseViewHolder(parent, emptyLayoutResId)
        if (viewType == LOAD_MORE_VIEW) return BaseViewHolder(TextView(parent.context).apply { text = "没有更多了"; gravity = Gravity.CENTER }) as VH
        return onCreateDefViewHolder(parent, viewType).also {
            bindViewClickListener(it)
            onItemViewHolderCreated(it, viewType)
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == EMPTY_VIEW || holder.itemViewType == LOAD_MORE_VIEW) return
        convert(holder, getItem(position))
        if (position == data.size - 1) loadMore?.onLastItemBound()
    }

    private fun bindViewClickListener(holder: VH) {
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { v ->
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onItemClick(this, v, position)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerViewOrNull = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerViewOrNull = null
    }

    open fun getItem(position: Int): T = data[position]

    fun setOnItemClickListener(listener: OnItemClickListener?) { onItemClickListener = listener }

    /** Child clicks reach only a child-click listener, and the app sets none, so the ids are not kept. */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {}

    fun setEmptyView(@LayoutRes layoutResId: Int) {
        emptyLayoutResId = layoutResId
        notifyDataSetChanged()
    }

    open fun setList(list: Collection<T>?) {
        val copy = list?.toList().orEmpty()
        data.clear()
        data.addAll(copy)
        loadMore?.reset()
        notifyDataSetChanged()
    }

    open fun addData(newData: Collection<T>) {
        data.addAll(newData)
        notifyItemRangeInserted(data.size - newData.size, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }

    /** When the added rows are all there is (the list was empty before), the whole list is redrawn. */
    private fun compatibilityDataSizeChanged(size: Int) {
        if (data.size == size) notifyDataSetChanged()
    }

    companion object {
        const val EMPTY_VIEW = 0x10000555
        const val LOAD_MORE_VIEW = 0x10000222
    }
}
