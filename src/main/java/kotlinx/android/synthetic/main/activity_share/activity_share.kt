// The view accessors that `kotlinx.android.synthetic.main.activity_share.*` gave, for the views its screen uses.
package kotlinx.android.synthetic.main.activity_share

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.R

/**
 * Each read calls findViewById again on the activity's current layout, without caching; a missing
 * id throws rather than returning null.
 */
val Activity.tvShareRules: TextView get() = findViewById(R.id.tvShareRules)
/**
 * rvCode shows nothing until an adapter and a layout manager are set on it.
 */
val Activity.rvCode: RecyclerView get() = findViewById(R.id.rvCode)
val Activity.tvCopy: TextView get() = findViewById(R.id.tvCopy)
val Activity.btShare: Button get() = findViewById(R.id.btShare)
val Activity.ivQrcode: ImageView get() = findViewById(R.id.ivQrcode)
val Activity.btShareHistory: Button get() = findViewById(R.id.btShareHistory)
