// Stand-in for androidx.lifecycle: a class that keeps ViewModels.
package androidx.lifecycle

interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
}
