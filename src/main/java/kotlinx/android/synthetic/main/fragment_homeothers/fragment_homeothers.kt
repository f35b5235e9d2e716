// The view accessors that `kotlinx.android.synthetic.main.fragment_homeothers.*` gave, for the views its screen uses.
package kotlinx.android.synthetic.main.fragment_homeothers

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.R

/**
 * Same name as the activity_coupon accessor, but on Fragment and through requireView(), so it
 * throws when the fragment has no view.
 */
val Fragment.srlRoot: SmartRefreshLayout get() = requireView().findViewById(R.id.srlRoot)
val Fragment.rvOthers: RecyclerView get() = requireView().findViewById(R.id.rvOthers)
