// The view accessors that `kotlinx.android.synthetic.main.activity_share_history.*` gave, for the views its screen uses.
package kotlinx.android.synthetic.main.activity_share_history

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tellerel.core.R

/**
 * This is the androidx ViewPager, not ViewPager2; each read repeats the lookup, and a missing id
 * throws.
 */
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
