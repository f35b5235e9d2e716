/*
 * Banner adapters for two views: a full-screen preview of Banner images and the home slide banner.
 * Both inflate simple_image_item_1 and load the image through BindingAdapters.loadImage.
 */
package com.tellerel.core.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.elvonex.core.beans.Banner
import com.elvonex.core.beans.Slide
import com.tellerel.core.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/** Full-screen image preview pages. */
class ReViewImageAdapter : BaseBannerAdapter<Banner>() {
    override fun getLayoutId(viewType: Int) = R.layout.simple_image_item_1

    /**
     * The preview uses its own holder type, which the cast in bindData depends on.
     */
    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int) = ReViewImageViewHolder(itemView)

    override fun bindData(holder: BaseViewHolder<Banner>, data: Banner, position: Int, pageSize: Int) {
        (holder as ReViewImageViewHolder).bind(data)
    }
}

/** A preview page: the whole image, fitted to the screen. */
class ReViewImageViewHolder(itemView: View) : BaseViewHolder<Banner>(itemView) {
    fun bind(banner: Banner) {
        val image = itemView as ImageView
        // FIT_CENTER scales the whole image to fit with no crop.
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        BindingAdapters.loadImage(image, banner.image)
    }
}

/** The home page's slide banner. */
class BannerImageAdapter : BaseBannerAdapter<Slide>() {
    override fun getLayoutId(viewType: Int) = R.layout.simple_image_item_1

    /**
     * With no holder override, the library's default holder is used. The layout's root must be an
     * ImageView for this cast.
     */
    override fun bindData(holder: BaseViewHolder<Slide>, data: Slide, position: Int, pageSize: Int) {
        BindingAdapters.loadImage(holder.itemView as ImageView, data.image)
    }
}
