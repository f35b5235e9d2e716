// Stand-in for androidx.lifecycle: marker interface of lifecycle observers.
package androidx.lifecycle;

public interface LifecycleObserver {
}
