/*
 * Callback shapes for request results. GiftApiCallback's empty defaults let callers override just
 * one side, while ResultCallback requires both.
 */
package com.elvonex.core.listeners

interface GiftApiCallback {
    fun onSuccess(message: Any) {}
    fun onError(error: String) {}
}

interface ResultCallback {
    fun onSuccess(lists: Any)
    fun onError(error: String)
}

interface ResultListener {
    fun success(beans: Any, p: Int, max: Int)
}
