// Stand-in for androidx.lifecycle: a class that has a Lifecycle.
package androidx.lifecycle

interface LifecycleOwner {
    val lifecycle: Lifecycle
}
