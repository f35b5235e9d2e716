// Stand-in for RxLife: RxLifeScope runs a suspend block on the main thread and logs (or hands on) its failure.
package com.rxlife.coroutine

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RxLifeScope {
    /**
     * Never cancelled: unlike RxLife's, this scope isn't bound to a lifecycle.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    fun launch(block: suspend CoroutineScope.() -> Unit, onError: ((Throwable) -> Unit)?): Job = scope.launch {
        try {
            coroutineScope(block)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (onError != null) onError(e) else Log.e("RxLifeScope", "request failed", e)
        }
    }
}
