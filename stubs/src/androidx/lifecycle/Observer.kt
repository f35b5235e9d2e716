// Stand-in for androidx.lifecycle: receives LiveData values.
package androidx.lifecycle

fun interface Observer<T> {
    fun onChanged(value: T)
}
