// Stand-in for RxHttp: Await, a request that is sent and parsed when awaited.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
