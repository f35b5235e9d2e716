/*
 * Carries every server call. request builds a GET to ServerConfig.baseUrl for action ac, adds the
 * user's uid, member id and language and then the call's own params, and awaits the body parsed
 * into Code<T> inside a new RxLifeScope. Any exception gives the fixed connection-failure text. A
 * parsed answer reaches onOk only with code 1; otherwise its message goes to onFail, which toasts
 * by default. requestPage unwraps Page data for list calls, and throws if a code-1 answer has no
 * data.
 */
package com.elvonex.core

import android.widget.Toast
import com.elvonex.core.beans.Code
import com.elvonex.core.beans.Page
import com.elvonex.core.config.ServerConfig
import com.elvonex.core.settings.AppSettings
import com.rxlife.coroutine.RxLifeScope
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

/**
 * Blank text shows nothing, so a failed answer with an empty message stays silent under the
 * default onFail.
 */
internal fun toast(text: String) {
    if (text.isNotBlank()) Toast.makeText(CoreApplication.instance, text, Toast.LENGTH_SHORT).show()
}

/** Sends action [ac] with the user, member and language, and hands a code-1 answer to [onOk] on the main thread. */
internal fun <T> request(
    ac: String, parser: SimpleParser<Code<T>>, vararg params: Pair<String, Any?>,
    onFail: (String) -> Unit = ::toast, onOk: (Code<T>) -> Unit
) {
    RxLifeScope().launch {
        val res = try {
            val http = RxHttp.get(ServerConfig.baseUrl + "/?ct=app&ac=" + ac)
                .add("uid", AppSettings.uid).add("member_id", AppSettings.sub).add("language", AppSettings.language)
            params.forEach { http.add(it.first, it.second) }
            http.toParser(parser).await()
        } catch (e: Exception) {
            // Parse errors land here too, so a malformed body is reported as a connection failure.
            null
        }
        when {
            res == null -> onFail("网络连接失败")
            res.code == 1 -> onOk(res)
            else -> onFail(res.message)
        }
    }
}

/** A paged list: the lambda gets the page to ask for next, the page count and the items. */
internal fun <T> requestPage(
    ac: String, parser: SimpleParser<Code<Page<T>>>, vararg params: Pair<String, Any?>,
    l: (p: Int, max: Int, list: ArrayList<T>) -> Unit
) = request(ac, parser, *params) { val d = it.data!!; l(d.p, d.max_p, d.list) }
