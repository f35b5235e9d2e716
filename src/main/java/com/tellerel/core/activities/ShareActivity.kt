/*
 * Shows an invite screen for sharing the app. onCreate binds an empty Share, then asks
 * ApiClient.share for data. The block it passes gets the loaded Share as receiver: it refills the
 * binding, keeps the rules note and splits the invite code into one item per character for a fixed
 * horizontal row. The same block wires every click and long-click handler except the rules link,
 * so those handlers exist only once it has run. Share results come back through shareListener as
 * toasts.
 */
package com.tellerel.core.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.elvonex.atools.util.DisplayUtils
import com.elvonex.atools.util.Snowflake
import com.elvonex.core.beans.Share
import com.elvonex.core.requests.ApiClient
import com.tellerel.core.R
import com.tellerel.core.activities.v3.ShareHistoryActivity
import com.tellerel.core.binding.ItemShareCodeBinding
import com.tellerel.core.binding.ShareActivityBinding
import com.tellerel.core.dialog.DialogUtils
import com.tellerel.core.util.IntentUtils
import com.tellerel.core.util.copyToClipboard
import com.tellerel.core.util.saveImageToGallery
import com.tellerel.core.util.showToast
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import kotlinx.android.synthetic.main.activity_share.*

class ShareActivity : BaseActivity() {
    private lateinit var binding: ShareActivityBinding
    lateinit var mNote: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_share)
        DisplayUtils.setupWindow(this,false)
        // A placeholder Share gives the layout bindings an object to read before the request
        // returns.
        binding.share = Share()
        initData()
        tvShareRules.setOnClickListener {
            showRules(it)
        }
    }
    private fun initData(){
        // Inside this block, note, invite_code and link belong to the loaded Share, and this
        // refers to that Share rather than to the activity.
        ApiClient.share{
            mNote=note
            binding.share = this
            // one list item per character of the invite code
            val codeList = arrayListOf<String>()
            val code = invite_code
            for (index in code.indices) {
                // For example, "AB12" becomes "A", "B", "1", "2", one cell each; an empty code
                // yields an empty list and no cells.
                codeList.add(code.substring(index,index+1))
            }
            // Scrolling is turned off in both directions, so the code shows as a fixed row of
            // cells that cannot be dragged.
            rvCode.layoutManager = object :
                LinearLayoutManager(this@ShareActivity,RecyclerView.HORIZONTAL,false){
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rvCode.adapter = InviteCodeAdapter(R.layout.item_share_code,codeList)
            tvCopy.setOnClickListener {
                // This reads invite_code from the Share delivered to this block, not from whatever
                // the binding holds later.
                invite_code.copyToClipboard()
                showToast(getString(R.string.copySuccess))
            }
            btShare.setOnClickListener {
                // Each tap builds a new board config and share action with circular icons, a light
                // grey background and no indicator.
                ShareBoardConfig().also {shareBoardConfig->
                    shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
                    shareBoardConfig.setCancelButtonBackground(Color.rgb(240,244,246))
                    shareBoardConfig.setShareboardBackgroundColor(Color.rgb(240,244,246))
                    shareBoardConfig.setIndicatorVisibility(false)
                    shareBoardConfig.setTitleText(getString(R.string.shareGame))
                    val image = UMImage(this@ShareActivity, R.drawable.logo_new)
                    // The shared content is a web page built from the Share's link, titled with
                    // the app name and using the app logo as its thumbnail.
                    UMWeb(link).also {umWeb ->
                        umWeb.title=getString(R.string.app_name)
                        umWeb.setThumb(image)
                        umWeb.description=getString(R.string.findGameFun)
                        // Only these four platforms are offered on the board, and their outcome is
                        // reported through shareListener.
                        ShareAction(this@ShareActivity).withMedia(umWeb)
                            .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                            .setCallback(shareListener)
                            .open(shareBoardConfig)
                    }
                }
            }
            ivQrcode.setOnLongClickListener {
                // The drawing cache captures the QR view's current rendered content as a bitmap,
                // which is then saved under a newly generated Snowflake id as its name.
                ivQrcode.buildDrawingCache(true)
                val bmp = ivQrcode.getDrawingCache(true)
                this@ShareActivity.saveImageToGallery(bmp, Snowflake.generator.next().toString()){
                    showToast(getString(R.string.saveSuccess))
                }
                // Returning true consumes the long click, so no ordinary click handling follows
                // it.
                true
            }
            btShareHistory.setOnClickListener {
                IntentUtils.startActivity<ShareHistoryActivity>(this@ShareActivity)
            }
        }

    }
    private fun showRules(@Suppress("UNUSED_PARAMETER") view: View) {
        // the rules arrive with the share data; nothing to show before it has loaded
        if (!::mNote.isInitialized) return
        mNote?.let {
            // The dialog shows the loaded note under the activity-rules title, and its empty
            // callback means closing it does nothing further.
            DialogUtils.showMessageDialog(this,getString(R.string.activityRules),it) {
            }
        }
    }
    private inner class InviteCodeAdapter(@LayoutRes layoutId:Int, beans: ArrayList<String>):
        BaseQuickAdapter<String, BaseDataBindingHolder<ItemShareCodeBinding>>(layoutId,beans) {
        override fun convert(holder: BaseDataBindingHolder<ItemShareCodeBinding>, item: String) {
            // dataBinding may be null, and in that case the cell is left without its character.
            holder.dataBinding?.item = item
        }
    }
    // onStart does nothing, while each final outcome (success, error or cancel) shows its own
    // short toast.
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {}
        override fun onResult(platform: SHARE_MEDIA) {
            Toast.makeText(this@ShareActivity, getString(R.string.shareSuccess), Toast.LENGTH_SHORT).show()
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            Toast.makeText(this@ShareActivity, getString(R.string.shareFailed), Toast.LENGTH_SHORT).show()
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            Toast.makeText(this@ShareActivity, getString(R.string.shareCancel), Toast.LENGTH_SHORT).show()
        }
    }

}
