// Stand-in for BRVAH 3.0.x BaseViewHolder: caches item views by id and sets their text and colour.
package com.chad.library.adapter.base.viewholder

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()

    open fun <B : ViewDataBinding> getBinding(): B? = DataBindingUtil.getBinding(itemView)

    fun <T : View> getView(@IdRes viewId: Int): T =
        getViewOrNull(viewId) ?: throw IllegalStateException("No view found with id $viewId")

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getViewOrNull(@IdRes viewId: Int): T? {
        views.get(viewId)?.let { return it as T }
        return itemView.findViewById<T>(viewId)?.also { views.put(viewId, it) }
    }

    open fun setText(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder = apply { getView<TextView>(viewId).text = value }

    open fun setTextColor(@IdRes viewId: Int, @ColorInt color: Int): BaseViewHolder = apply { getView<TextView>(viewId).setTextColor(color) }

    open fun setTextColorRes(@IdRes viewId: Int, @ColorRes colorRes: Int): BaseViewHolder =
        setTextColor(viewId, itemView.resources.getColor(colorRes, itemView.context.theme))
}
