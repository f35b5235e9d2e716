// Stand-in for androidx.viewpager2 FragmentStateAdapter: each page's fragment is created by createFragment and added to the page container through the host's FragmentManager.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    final FragmentManager mFragmentManager;
    final Lifecycle mLifecycle;
    final HashMap<Long, Fragment> mFragments = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity activity) { this(activity.getSupportFragmentManager(), activity.getLifecycle()); }
    public FragmentStateAdapter(Fragment fragment) { this(fragment.getChildFragmentManager(), fragment.getLifecycle()); }
    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        mFragmentManager = fragmentManager;
        mLifecycle = lifecycle;
        super.setHasStableIds(true);
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                for (Long id : new ArrayList<>(mFragments.keySet())) if (!containsItem(id)) removeFragment(id);
            }
        });
    }

    public abstract Fragment createFragment(int position);

    @Override public long getItemId(int position) { return position; }
    public boolean containsItem(long itemId) { return itemId >= 0 && itemId < getItemCount(); }
    @Override public final void setHasStableIds(boolean hasStableIds) { throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly"); }

    @Override public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return FragmentViewHolder.create(parent); }

    @Override public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        if (holder.mBoundItemId != null && holder.mBoundItemId != itemId) removeFragment(holder.mBoundItemId);
        holder.mBoundItemId = itemId;
        Fragment fragment = mFragments.get(itemId);
        if (fragment == null) {
            fragment = createFragment(position);
            mFragments.put(itemId, fragment);
        }
        ViewGroup container = holder.getContainer();
        if (!fragment.isAdded()) {
            // Every fragment added here goes on to resume, while the real adapter caps all pages
            // but the current one at STARTED.
            mFragmentManager.beginTransaction().add(container.getId(), fragment, "f" + itemId).commitNow();
        } else if (fragment.getView() != null && fragment.getView().getParent() != container) {
            View view = fragment.getView();
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view);
        }
    }

    @Override public final void onViewRecycled(FragmentViewHolder holder) {
        if (holder.mBoundItemId != null) removeFragment(holder.mBoundItemId);
        holder.mBoundItemId = null;
    }

    private void removeFragment(long itemId) {
        // The fragment is dropped with no saved state, so returning to the page builds a fresh one
        // through createFragment; the real adapter keeps a SavedState for items still in the data
        // set.
        Fragment fragment = mFragments.remove(itemId);
        if (fragment != null && fragment.isAdded()) mFragmentManager.beginTransaction().remove(fragment).commitNow();
    }
}
