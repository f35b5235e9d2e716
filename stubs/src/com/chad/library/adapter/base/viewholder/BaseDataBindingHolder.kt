// Stand-in for BRVAH 3.0.x BaseDataBindingHolder: a holder that binds its item view through DataBindingUtil.
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BaseDataBindingHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {
    val dataBinding: BD? = DataBindingUtil.bind(view)
}
