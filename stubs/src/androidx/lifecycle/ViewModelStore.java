// Stand-in for androidx.lifecycle: the ViewModels of one owner, by key.
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    private final HashMap<String, ViewModel> map = new HashMap<>();

    public final void put(String key, ViewModel viewModel) {
        ViewModel old = map.put(key, viewModel);
        // A put of the same instance again skips clear here, unlike androidx, which clears the old
        // model regardless.
        if (old != null && old != viewModel) old.clear();
    }

    public final ViewModel get(String key) {
        return map.get(key);
    }

    public final void clear() {
        for (ViewModel vm : map.values()) vm.clear();
        map.clear();
    }
}
