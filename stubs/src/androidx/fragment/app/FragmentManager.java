// Stand-in for androidx.fragment.app: FragmentManager runs transactions and moves its fragments with its host's lifecycle.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    final Fragment parent;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private Lifecycle.State hostState = Lifecycle.State.INITIALIZED;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private View listenedView;

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag.equals(added.get(i).getTag())) return added.get(i);
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public boolean executePendingTransactions() {
        boolean any = false;
        // There is no guard against a nested call or a call off the main thread, where the library
        // throws IllegalStateException.
        while (!pending.isEmpty()) {
            execute(pending.remove(0));
            any = true;
        }
        return any;
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        new Handler(Looper.getMainLooper()).post(this::executePendingTransactions);
    }

    void execute(FragmentTransaction transaction) {
        for (FragmentTransaction.Op op : transaction.ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.REPLACE:
                    for (Fragment old : new ArrayList<>(added)) {
                        if (old.mContainerId == op.containerId && old != f) removeFragment(old);
                    }
                    // fall through: then add the new one
                case FragmentTransaction.ADD:
                    // Adding a fragment that is already added is skipped silently, where the
                    // library throws IllegalStateException. A new tag also overwrites a different
                    // existing one, which the library refuses.
                    if (added.contains(f)) break;
                    f.mContainerId = op.containerId;
                    if (op.tag != null) f.mTag = op.tag;
                    added.add(f);
                    f.performAttach(this);
                    f.moveTo(hostState);
                    break;
                case FragmentTransaction.REMOVE:
                    removeFragment(f);
                    break;
                case FragmentTransaction.HIDE:
                case FragmentTransaction.SHOW:
                    f.setHiddenInternal(op.cmd == FragmentTransaction.HIDE);
                    break;
            }
        }
        updateLayoutListener();
    }

    private void removeFragment(Fragment f) {
        if (!added.remove(f)) return;
        f.moveTo(Lifecycle.State.DESTROYED);
        f.performDetach();
    }

    /** The host moved to a new state: move every fragment along with it. */
    void dispatch(Lifecycle.State state) {
        hostState = state;
        for (Fragment f : new ArrayList<>(added)) {
            if (added.contains(f)) f.moveTo(state);
        }
        if (state == Lifecycle.State.DESTROYED) {
            for (Fragment f : added) f.performDetach();
            added.clear();
            pending.clear();
        }
        updateLayoutListener();
    }

    void destroyViews() {
        for (Fragment f : new ArrayList<>(added)) f.performDestroyView();
    }

    /** The container is looked up when the fragment's view is made: in the parent fragment's view, or in the activity's. */
    ViewGroup findContainer(int id) {
        View found = null;
        if (parent != null) {
            if (parent.getView() != null) found = parent.getView().findViewById(id);
        } else if (host != null && host.getWindow() != null) {
            found = host.findViewById(id);
        }
        return found instanceof ViewGroup ? (ViewGroup) found : null;
    }

    /** While a fragment waits for a container view that is not in the hierarchy yet, try again after each layout. */
    private void updateLayoutListener() {
        boolean waiting = false;
        for (Fragment f : added) waiting |= f.isWaitingForContainer();
        if (waiting && layoutListener == null && host != null && host.getWindow() != null) {
            listenedView = host.getWindow().getDecorView();
            layoutListener = () -> dispatch(hostState);
            listenedView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else if (!waiting && layoutListener != null) {
            listenedView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
            listenedView = null;
        }
    }
}
