/*
 * Fetches one game's detail for AppSettings.gid and fills the header, tag row, gift link,
 * description and download button from the reply. The title-bar action opens the download manager.
 * The download button's look and its click both go through one AnimButtonState, so the state set
 * at load time and the click share it.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvonex.core.requests.GameDataLoader
import com.elvonex.core.settings.AppSettings
import com.google.android.material.appbar.AppBarLayout
import com.tellerel.core.R
import com.tellerel.core.adapters.TagAdapter
import com.tellerel.core.download.AnimButtonState
import com.tellerel.core.download.DownloadAllActivity
import com.tellerel.core.uis.AnimDownloadProgressButton
import com.tellerel.core.uis.TitleView
import com.tellerel.core.util.launchActivity
import com.tellerel.core.util.loadImage
import kotlin.math.abs

/** The game AppSettings.gid names, with a download / install button that follows its download task. */
class GameDetailActivity : BaseActivity() {

    /** Reports when an app bar becomes fully expanded, fully collapsed, or in between. */
    abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {
        enum class AppBarState { EXPANDED, COLLAPSED, INTERMEDIATE }

        private var current: AppBarState? = null

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // Offset 0 means fully expanded. Reaching the full scroll range means collapsed. With
            // a range of 300, an offset of -120 is INTERMEDIATE and -300 is COLLAPSED.
            val state = when {
                verticalOffset == 0 -> AppBarState.EXPANDED
                abs(verticalOffset) >= appBarLayout.totalScrollRange -> AppBarState.COLLAPSED
                else -> AppBarState.INTERMEDIATE
            }
            // current starts null, so the first offset always reports. After that only a change of
            // state reports, so a stream of offsets within one state fires once.
            if (state != current) {
                current = state
                onStateChanged(appBarLayout, state)
            }
        }

        abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState)
    }

    /**
     * This is one instance per screen, used by both checkState and the click listener below.
     */
    private val buttonState = AnimButtonState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_detail)
        findViewById<TitleView>(R.id.titleView).setAction(getString(R.string.downloadManager)) {
            launchActivity(this, DownloadAllActivity::class.java, arrayOf())
        }
        val button = findViewById<AnimDownloadProgressButton>(R.id.btDownload)
        // Everything below runs in the callback with the detail as receiver, so nothing shows
        // until the reply arrives.
        GameDataLoader.gameDetail(AppSettings.gid) {
            findViewById<TitleView>(R.id.titleView).setTitle(name)
            findViewById<ImageView>(R.id.ivIcon).loadImage(icon)
            findViewById<TextView>(R.id.tvName).text = name
            // Point, type and size are joined by two spaces.
            findViewById<TextView>(R.id.tvGameType).text = "$point  $type  $size"
            findViewById<RecyclerView>(R.id.bq).apply {
                layoutManager = LinearLayoutManager(this@GameDetailActivity, RecyclerView.HORIZONTAL, false)
                adapter = TagAdapter(R.layout.bq_item, biaoqian)
            }
            findViewById<TextView>(R.id.tvGifts).apply {
                // A gift count of 0 or less hides the row; its text is still set.
                visibility = if (gifts > 0) View.VISIBLE else View.GONE
                text = getString(R.string.gameGifts, gifts)
                // The gift screen gets the gid from the reply, under the extra key "gid".
                setOnClickListener { launchActivity(this@GameDetailActivity, GiftItemActivity::class.java, arrayOf("gid" to gid)) }
            }
            findViewById<TextView>(R.id.tvContent).text = content
            // The button gets its starting state for this down_url before the click listener is
            // attached.
            buttonState.checkState(down_url, button)
            button.setOnClickListener { buttonState.startDownload(this@GameDetailActivity, down_url, name, icon, button) }
        }
    }
}
