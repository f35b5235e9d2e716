// The view accessors that `kotlinx.android.synthetic.main.fragment_gameserver.*` gave, for the views its screen uses.
package kotlinx.android.synthetic.main.fragment_gameserver

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.R

/**
 * Lookups go through requireView(), so reading these before onCreateView returns or after
 * onDestroyView throws IllegalStateException; every read repeats findViewById.
 */
val Fragment.root: SmartRefreshLayout get() = requireView().findViewById(R.id.root)
/**
 * ViewPager2, unlike the ViewPager accessor for activity_share_history.
 */
val Fragment.viewpager: ViewPager2 get() = requireView().findViewById(R.id.viewpager)
val Fragment.tab: TabLayout get() = requireView().findViewById(R.id.tab)
