/*
 * Wraps the reservation list and reserve actions. getYuYueList hands the parsed list to l, while
 * doYuYue ignores the answer's data and calls l only on code 1. Failures toast.
 */
package com.elvonex.core.impls

import com.elvonex.core.beans.Code
import com.elvonex.core.beans.YuYue
import com.elvonex.core.request
import rxhttp.wrapper.parse.SimpleParser

object YuYueImpl {
    fun getYuYueList(l: (Collection<YuYue>) -> Unit) =
        request("yuyueList", object : SimpleParser<Code<ArrayList<YuYue>>>() {}) { l(it.data!!) }

    fun doYuYue(id: String, l: () -> Unit) =
        request("yuyue", object : SimpleParser<Code<String>>() {}, "id" to id) { l() }
}
