/*
 * Shows one game's gift packages, chosen by the "gid" intent extra. setupViews loads the game
 * through GameDataLoader.gameGift, fills the header views, and replaces the gifts list that backs
 * the RecyclerView adapter. Each row binds a Gift, shows the game icon and the remaining
 * percentage, and its button fetches a code with GiftApi.getGiftCode. The code is then shown in a
 * dialog, and confirming copies it to the clipboard.
 */
package com.tellerel.core.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.elvonex.atools.util.DisplayUtils
import com.elvonex.core.beans.Gift
import com.elvonex.core.api.GiftApi
import com.elvonex.core.listeners.GiftApiCallback
import com.elvonex.core.requests.GameDataLoader
import com.tellerel.core.R
import com.tellerel.core.binding.GiftItemBinding
import com.tellerel.core.dialog.DialogUtils
import com.tellerel.core.util.loadImage
import com.tellerel.core.util.openGame
import com.tellerel.core.util.showToast
import com.makeramen.roundedimageview.RoundedImageView

class GiftItemActivity: BaseActivity() {
    /**
     * Stays "" when the intent has no "gid" extra.
     */
    private var giftId: String = ""
    private var iconUrl: String = ""
    private val gifts = ArrayList<Gift>()
    /**
     * Built with the gifts list, which the load callback clears, refills and then notifies this
     * adapter about.
     */
    private val adapter = GiftItemAdapter(R.layout.item_gift_detail,gifts)
    private inner class GiftItemAdapter(layoutResId: Int, beans: ArrayList<Gift>) : BaseQuickAdapter<Gift, BaseDataBindingHolder<GiftItemBinding>>(layoutResId, beans), LoadMoreModule {
        private fun onCopyClick(gift: Gift, adapter: GiftItemAdapter, activity: GiftItemActivity, view: View) {
            GiftApi.getGiftCode(gift.id,object : GiftApiCallback {
                // bean is cast to String, so a success value of any other type would throw
                // ClassCastException.
                override fun onSuccess(bean: Any) {
                    // The confirm action copies the code and shows a toast. The second action does
                    // nothing, so dismissing only closes the dialog.
                    DialogUtils.showDialog(adapter.context, activity.getString(R.string.giftCode),bean as String, activity.getString(R.string.copy),null, {
                        val clipboard = adapter.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val data = ClipData.newPlainText("data" , bean)// 创建clipData对象
                        clipboard.setPrimaryClip(data) // 将clipData内容放到系统剪贴板里。
                        showToast(activity.getString(R.string.copyGiftCode))
                    }, {})
            }

                override fun onError(error: String) {
                    showToast(error)
                }
            })
        }

        override fun convert(holder: BaseDataBindingHolder<GiftItemBinding>, item: Gift) {
            holder.dataBinding?.run {
                val activity = this@GiftItemActivity
                setGift(item)
                // Every row shows the game's icon from iconUrl, not an icon of its own.
                ivIcon.loadImage(activity, activity.iconUrl)
                // For example, bfb 40 renders as the surplus string, a space, then "40%".
                tvSurplus.setText(activity.getString(R.string.surplus) + " " + item.bfb + "%")
                btGet.setOnClickListener {
                    onCopyClick(item, this@GiftItemAdapter, activity, it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giftitem)
        DisplayUtils.setupStatusBar(this, false)
        giftId = intent.getStringExtra("gid") ?: ""
        setupViews()
    }


    private fun setupViews() {
        val activity = this
        findViewById<ImageView>(R.id.close).setOnClickListener {
                onCloseClick(activity, it)
        }
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        // Inside the callback, name, icon, point, type and list come from the loaded game data.
        GameDataLoader.gameGift(giftId) {
            findViewById<TextView>(R.id.tvTitle).text = name
            findViewById<TextView>(R.id.tvName).text = name
            findViewById<RoundedImageView>(R.id.ivIcon).loadImage(activity, icon)
            // Set before the list is refilled and notified, so rows bound afterwards already have
            // the icon URL.
            iconUrl = icon
            findViewById<TextView>(R.id.tvGameType).text = point + "  " + type
            findViewById<Button>(R.id.btDetail).setOnClickListener {
                activity.openGame(giftId)
            }
            // Clearing first makes a repeated load replace the rows instead of appending
            // duplicates.
            gifts.clear()
            gifts.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    private fun onCloseClick(activity: GiftItemActivity, view: View) {
        activity.finish()
    }
}
