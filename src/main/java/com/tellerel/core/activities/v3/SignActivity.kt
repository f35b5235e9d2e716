/*
 * Shows a monthly check-in calendar and runs check-in and reissue requests from it. Each resume
 * calls loadSignInfo, which stores the user part of the response in info, fills the header views
 * and builds a seven-column day grid whose cells carry their own click logic. Check-in can start
 * from the sign button, from the rule dialog's callback, or by tapping today's cell, and every
 * successful sign or reissue calls loadSignInfo again so the whole screen is rebuilt from fresh
 * server data. The info field is only assigned inside that callback, before the adapter exists, so
 * cell clicks always see it set.
 */
package com.tellerel.core.activities.v3

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.atools.ui.ArcButton
import com.elvonex.atools.ui.AutoHeightImage
import com.elvonex.core.api.ApiClient
import com.elvonex.core.beans.SignV3.Data
import com.elvonex.core.beans.SignV3.My
import com.elvonex.core.config.ServerConfig
import com.elvonex.core.listeners.GiftApiCallback
import com.elvonex.core.requests.SignRequest
import com.elvonex.core.settings.AppSettings
import com.elvonex.core.settings.IntentKeys
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.dialog.showReissueDialog
import com.tellerel.core.dialog.showSignRuleDialog
import com.tellerel.core.dialog.showVipDialog
import com.tellerel.core.util.IntentUtils
import com.tellerel.core.util.fetchDeviceId
import com.tellerel.core.util.showToast
import com.tellerel.core.util.signParams
import com.tellerel.core.util.visibility
import java.text.SimpleDateFormat
import java.util.Date

class SignActivity: BaseActivity() {

    /**
     * Read by the cell click handler for huiyuan, bu_num and serial; reading it before the first
     * loadSignInfo callback would throw UninitializedPropertyAccessException.
     */
    private lateinit var info: My

    /**
     * Inside the callback, top, my, list, month and year come from the response; the layout
     * manager, adapter and click listeners are created anew on each call.
     */
    private fun loadSignInfo(){
        ApiClient.getSignInfo{
            info=my
            val v3 = findViewById<ConstraintLayout>(R.id.v3)
            // The two tests are opposite, so money "0" passes true only for v6 and any other
            // string passes true only for v3.
            v3.visibility(top.money!="0")
            val v6 = findViewById<AutoHeightImage>(R.id.v6)
            v6.visibility(top.money=="0")
            findViewById<TextView>(R.id.tv4).text = top.title1
            findViewById<ArcButton>(R.id.tv5).text = top.title2
            findViewById<TextView>(R.id.tvPoint).text = my.charge_points
            // The checkindays format string is filled with my.serial first and the result is then
            // parsed as HTML, so markup in the string resource is rendered.
            findViewById<ArcButton>(R.id.tv7).text=
                Html.fromHtml(String.format(getString(R.string.checkindays), my.serial))
            findViewById<TextView>(R.id.tvMonth).text=String.format(getString(R.string.sMonth),month)
            findViewById<TextView>(R.id.tvYear).text=String.format(getString(R.string.sYear),year)
            // Seven columns, so each row of the grid holds one week of day cells.
            findViewById<RecyclerView>(R.id.rvDays).layoutManager=GridLayoutManager(this@SignActivity,7)
            val data = arrayListOf<Data>()
            // The server list is copied into a new ArrayList because the adapter constructor takes
            // that type.
            data.addAll(list)
            findViewById<RecyclerView>(R.id.rvDays).adapter=SignDayAdapter(R.layout.item_signv3_day,data)
            // Setting a listener replaces the previous one, so repeated loads do not stack
            // handlers.
            findViewById<TextView>(R.id.tvSign).setOnClickListener {onSignClick(this@SignActivity,it) }
            findViewById<TextView>(R.id.tvSignRule).setOnClickListener {onSignRuleClick(this@SignActivity,it) }
        }
    }

    /**
     * The server message must be a String for the cast; on success the screen reloads so the
     * counter and grid show the new check-in.
     */
    private fun onSignClick(activity: BaseActivity, view: View) {
        SignRequest.sign(object : GiftApiCallback {

            override fun onSuccess(message: Any) {
                Toast.makeText(activity, message as String, Toast.LENGTH_SHORT).show()
                loadSignInfo()
            }

            override fun onError(error: String) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The rule response is handed to the dialog as this, and confirming the dialog sends the same
     * sign request as onSignClick.
     */
    private fun onSignRuleClick(activity: BaseActivity, view: View) {
        ApiClient.signRule{
            activity.showSignRuleDialog(this){
                SignRequest.sign(object : GiftApiCallback {

                    override fun onSuccess(message: Any) {
                        Toast.makeText(activity, message as String, Toast.LENGTH_SHORT).show()
                        loadSignInfo()
                    }

                    override fun onError(error: String) {
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_v3)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means changes made in other screens, such as the browser page, appear
        // when the user returns.
        loadSignInfo()
    }

    inner class SignDayAdapter(layoutResId: Int, data: ArrayList<Data>) : BaseQuickAdapter<Data, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: Data) {
            // Today is the device's day of month and is compared with item.t, so t is read as a
            // day number. With today 15, cell 15 gets the orange tint and white text, cell 20 gets
            // an empty status, and cell 3 shows checkIn or notCheckIn depending on sign.
            val format = SimpleDateFormat("dd")
            val today=Integer.parseInt(format.format(Date(System.currentTimeMillis())))
            holder.setText(R.id.tvDay,item.t.toString())
                .setText(R.id.tvStatus,if(item.t>today)
                { "" }
                else
                { if(item.sign=="1") getString(R.string.checkIn) else this@SignActivity.getString(R.string.notCheckIn) })
                .setTextColorRes(R.id.tvDay,if(item.t==today) R.color.white else R.color.font_33)
                .setTextColorRes(R.id.tvStatus,if(item.t==today) R.color.white else R.color.font_33)
            holder.itemView.backgroundTintList=ColorStateList.valueOf(Color.parseColor(if(item.t==today) "#F87706" else "#F7F7F7"))
            // Checks run in order: already signed, future day, today, then past unsigned. A past
            // day therefore reaches the reissue rules only if sign is not "1".
            holder.itemView.setOnClickListener {
                if(item.sign=="1"){
                    getString(R.string.checkIn).showToast()
                    return@setOnClickListener
                }
                if(item.t>today){
                    getString(R.string.timeNotUp).showToast()
                    return@setOnClickListener
                }
                if(item.t==today){
                    SignRequest.sign(object : GiftApiCallback {

                        override fun onSuccess(message: Any) {
                            Toast.makeText(this@SignActivity, message as String, Toast.LENGTH_SHORT).show()
                            loadSignInfo()
                        }

                        override fun onError(error: String) {
                            Toast.makeText(this@SignActivity, error, Toast.LENGTH_SHORT).show()
                        }
                    })
                    return@setOnClickListener
                }
                // Past unsigned day: only members can reissue a missed check-in
                if(info.huiyuan==0){
                    showVipDialog(this@SignActivity){
                        // The page URL carries AppSettings.uid, the device id, a signature over
                        // the uid and the language as query parameters.
                        IntentUtils.startActivity(this@SignActivity,BrowserActivity::class.java,
                    IntentKeys.url to (ServerConfig.baseUrl+"/?ct=app&ac=huiyuan&app=1&token=${AppSettings.uid}&t=${fetchDeviceId()}&sign=${signParams(
                            AppSettings.uid)}&language=${AppSettings.language}")
                    )
                    }
                    return@setOnClickListener
                }
                // A reissue is offered only when bu_num is above zero. The dialog shows the day's
                // time, huiyuan and serial, and confirming it sends item.time. On success a local
                // string is shown instead of the server message.
                if(info.bu_num>0){
                    showReissueDialog(this@SignActivity,item.time.toString(),info.huiyuan.toString(),info.serial){
                        SignRequest.reissue(item.time,object : GiftApiCallback {

                            override fun onError(error: String) {
                                Toast.makeText(this@SignActivity, error, Toast.LENGTH_SHORT).show()
                            }

                            override fun onSuccess(message: Any) {
                                getString(R.string.reissueSuccess).showToast()
                                loadSignInfo()
                            }
                        })
                    }
                }else{
                    getString(R.string.haveNoReissueNum).showToast()
                    return@setOnClickListener
                }
            }
        }

    }
}
