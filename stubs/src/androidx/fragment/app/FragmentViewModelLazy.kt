// Stand-in for androidx.fragment.app: the `by viewModels()` delegate, one ViewModel per fragment kept in its ViewModelStore.
package androidx.fragment.app

import androidx.lifecycle.ViewModel

inline fun <reified VM : ViewModel> Fragment.viewModels(): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + VM::class.java.name
    val store = viewModelStore
    // Only a no-argument constructor is used here, while the library's default factory can also
    // pass an Application or a SavedStateHandle.
    store.get(key) as VM? ?: VM::class.java.getDeclaredConstructor().newInstance().also { store.put(key, it) }
}
