/*
 * The envelopes every answer is parsed into. Their defaults keep missing JSON keys usable.
 */
package com.elvonex.core.beans

/** The server's answer: code 1 = success. */
class Code<T> {
    var code = 0
    var message = ""
    var data: T? = null
}

/** A page of a list: the page to ask for next and the page count. */
class Page<T> {
    var p = 1
    var max_p = 1
    var list = ArrayList<T>()
}
