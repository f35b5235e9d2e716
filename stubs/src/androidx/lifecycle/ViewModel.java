// Stand-in for androidx.lifecycle: ViewModel, kept in a ViewModelStore and cleared with it.
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
