// Stand-in for androidx.fragment.app: FragmentTransaction, a list of add/replace/remove/hide/show steps run by its FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    static final int ADD = 1, REPLACE = 2, REMOVE = 3, HIDE = 4, SHOW = 5;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;

        Op(int cmd, Fragment fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    final ArrayList<Op> ops = new ArrayList<>();
    private final FragmentManager manager;
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(ADD, fragment, 0, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(ADD, fragment, containerViewId, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, fragment, containerViewId, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(REPLACE, fragment, containerViewId, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(REPLACE, fragment, containerViewId, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, fragment, 0, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, fragment, 0, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, fragment, 0, null);
    }

    private FragmentTransaction op(int cmd, Fragment fragment, int containerId, String tag) {
        if (fragment == null) throw new IllegalArgumentException("fragment is null");
        ops.add(new Op(cmd, fragment, containerId, tag));
        return this;
    }

    private void markCommitted() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
    }

    public int commit() {
        // There is no check for saved state, so a commit after the host saved its state goes
        // through here, where the library throws IllegalStateException.
        markCommitted();
        manager.enqueue(this);
        return -1;
    }

    public void commitNow() {
        markCommitted();
        manager.execute(this);
    }
}
