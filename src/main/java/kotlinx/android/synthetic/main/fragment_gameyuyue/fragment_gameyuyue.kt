// The view accessors that `kotlinx.android.synthetic.main.fragment_gameyuyue.*` gave, for the views its screen uses.
package kotlinx.android.synthetic.main.fragment_gameyuyue

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellerel.core.R

/**
 * Goes through requireView(), so it throws while the fragment has no view.
 */
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
/**
 * root here is a SwipeRefreshLayout, while fragment_gameserver's root is a SmartRefreshLayout;
 * importing both packages leaves root ambiguous.
 */
val Fragment.root: SwipeRefreshLayout get() = requireView().findViewById(R.id.root)
