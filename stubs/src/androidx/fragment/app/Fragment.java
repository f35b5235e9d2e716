// Stand-in for androidx.fragment.app: Fragment, a piece of UI with its own lifecycle, view lifecycle and child fragments.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    private Bundle arguments;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ViewLifecycleOwner viewLifecycleOwner;
    private ViewModelStore viewModelStore;
    private FragmentManager fragmentManager;
    private FragmentManager childFragmentManager;
    private View view;
    private boolean hidden, created, viewMade, started, resumed;
    int mContainerId;
    String mTag;

    public void onCreate(Bundle savedInstanceState) {}

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {}

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onHiddenChanged(boolean hidden) {}

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return fragmentManager == null ? null : fragmentManager.host;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(requireContext());
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return view;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(requireActivity(), this);
            if (created) childFragmentManager.dispatch(lifecycleRegistry.getCurrentState());
        }
        return childFragmentManager;
    }

    public final String getTag() {
        return mTag;
    }

    public final boolean isAdded() {
        return fragmentManager != null;
    }

    public final boolean isHidden() {
        return hidden;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        return viewLifecycleOwner;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // A store is made even when the fragment is not added, where the library throws
        // IllegalStateException instead.
        if (viewModelStore == null) viewModelStore = new ViewModelStore();
        return viewModelStore;
    }

    public void startActivity(Intent intent) {
        requireContext().startActivity(intent);
    }

    // ---- driven by FragmentManager ----
    void performAttach(FragmentManager manager) {
        fragmentManager = manager;
    }

    void performDetach() {
        fragmentManager = null;
    }

    void setHiddenInternal(boolean hide) {
        if (hidden == hide) return;
        hidden = hide;
        if (view != null) view.setVisibility(hide ? View.GONE : View.VISIBLE);
        onHiddenChanged(hide);
    }

    boolean isWaitingForContainer() {
        return created && !viewMade && mContainerId != 0;
    }

    void moveTo(Lifecycle.State target) {
        if (fragmentManager == null) return;
        if (target.isAtLeast(Lifecycle.State.CREATED)) {
            if (!created) performCreate();
            if (!viewMade && !performCreateView()) return;
            if (target.isAtLeast(Lifecycle.State.STARTED) && !started) performStart();
            if (target == Lifecycle.State.RESUMED && !resumed) performResume();
            if (target != Lifecycle.State.RESUMED && resumed) performPause();
            if (!target.isAtLeast(Lifecycle.State.STARTED) && started) performStop();
        } else if (target == Lifecycle.State.DESTROYED) {
            if (resumed) performPause();
            if (started) performStop();
            performDestroyView();
            if (created) performDestroy();
        }
    }

    private void performCreate() {
        created = true;
        // Saved state is never handed over: onCreate, onCreateView and onViewCreated always get
        // null here, while the library passes the fragment's saved Bundle when it is recreated.
        onCreate(null);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        dispatchChildren(Lifecycle.State.CREATED);
    }

    /** Returns false while the container view cannot be found yet. */
    private boolean performCreateView() {
        ViewGroup container = null;
        if (mContainerId != 0) {
            container = fragmentManager.findContainer(mContainerId);
            // A container id that cannot be found yet makes the fragment wait and retry after
            // later layouts, where the library throws IllegalArgumentException for the missing
            // view.
            if (container == null) return false;
        }
        viewMade = true;
        viewLifecycleOwner = new ViewLifecycleOwner();
        view = onCreateView(getLayoutInflater(), container, null);
        if (view == null) {
            viewLifecycleOwner = null;
            return true;
        }
        if (container != null && view.getParent() == null) container.addView(view);
        if (hidden) view.setVisibility(View.GONE);
        onViewCreated(view, null);
        viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        dispatchChildren(Lifecycle.State.CREATED);
        return true;
    }

    private void performStart() {
        started = true;
        onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        dispatchChildren(Lifecycle.State.STARTED);
    }

    private void performResume() {
        resumed = true;
        onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        dispatchChildren(Lifecycle.State.RESUMED);
    }

    private void performPause() {
        dispatchChildren(Lifecycle.State.STARTED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        resumed = false;
        onPause();
    }

    private void performStop() {
        dispatchChildren(Lifecycle.State.CREATED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        started = false;
        onStop();
    }

    void performDestroyView() {
        if (!viewMade) return;
        if (resumed) performPause();
        if (started) performStop();
        if (childFragmentManager != null) childFragmentManager.destroyViews();
        viewMade = false;
        if (view == null) return;
        viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        viewLifecycleOwner = null;
    }

    private void performDestroy() {
        dispatchChildren(Lifecycle.State.DESTROYED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        created = false;
        onDestroy();
        // The store is cleared on every destroy, while the library keeps it when the activity is
        // only changing configurations.
        if (viewModelStore != null) viewModelStore.clear();
    }

    private void dispatchChildren(Lifecycle.State state) {
        if (childFragmentManager != null) childFragmentManager.dispatch(state);
    }

    private static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
