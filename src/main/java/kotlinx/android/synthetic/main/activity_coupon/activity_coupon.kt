// The view accessors that `kotlinx.android.synthetic.main.activity_coupon.*` gave, for the views its screen uses.
package kotlinx.android.synthetic.main.activity_coupon

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.R

/**
 * Each getter repeats findViewById on every read, against the activity's current content view,
 * with no caching; an id absent from it throws rather than yielding null.
 */
val Activity.srlRoot: SmartRefreshLayout get() = findViewById(R.id.srlRoot)
val Activity.tvMy: TextView get() = findViewById(R.id.tvMy)
val Activity.close: ImageView get() = findViewById(R.id.close)
val Activity.rvList: RecyclerView get() = findViewById(R.id.rvList)
/**
 * The androidx Toolbar type means the layout's view must be that class, not the platform Toolbar,
 * or the cast fails.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)
val Activity.closeImg: ImageView get() = findViewById(R.id.closeImg)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
