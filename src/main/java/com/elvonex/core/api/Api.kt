/*
 * Thin wrappers, one per server action, that each call request with an anonymous SimpleParser
 * subclass. The subclass keeps the full Code<...> type at runtime, which is how the parser knows
 * what to build. Success lambdas get the unwrapped data as receiver or argument, and data!! throws
 * if a code-1 answer has none. Failures toast, except in GiftApi, which passes them to
 * GiftApiCallback.onError. Objects with these names also exist in com.elvonex.core.requests for
 * other actions, so the imports decide which one is used.
 */
package com.elvonex.core.api

import com.elvonex.core.beans.*
import com.elvonex.core.listeners.GiftApiCallback
import com.elvonex.core.request
import com.elvonex.core.requestPage
import rxhttp.wrapper.parse.SimpleParser

object ApiClient {
    fun getSignInfo(l: SignV3.() -> Unit) =
        request("signInfo", object : SimpleParser<Code<SignV3>>() {}) { l(it.data!!) }

    fun signRule(l: SignRule.() -> Unit) =
        request("signRule", object : SimpleParser<Code<SignRule>>() {}) { l(it.data!!) }
}

object ApiRepository {
    fun getPhoneCode(l: ArrayList<PhoneCodeBean>.() -> Unit) =
        request("phoneCodes", object : SimpleParser<Code<ArrayList<PhoneCodeBean>>>() {}) { l(it.data!!) }
}

object ApiService {
    fun userCenter(l: UserCenter.() -> Unit) =
        request("userCenter", object : SimpleParser<Code<UserCenter>>() {}) { l(it.data!!) }

    /**
     * data == true maps both null and false to false, so no !! is needed here.
     */
    fun checkNotice(l: (Boolean) -> Unit) =
        request("checkNotice", object : SimpleParser<Code<Boolean>>() {}) { l(it.data == true) }

    fun config(l: AppConfigBean.() -> Unit) =
        request("config", object : SimpleParser<Code<AppConfigBean>>() {}) { l(it.data!!) }

    fun version(l: Version.() -> Unit) =
        request("version", object : SimpleParser<Code<Version>>() {}) { l(it.data!!) }

    fun about(l: ArrayList<Contact>.() -> Unit) =
        request("about", object : SimpleParser<Code<ArrayList<Contact>>>() {}) { l(it.data!!) }

    fun userInfo(l: UserCenter.User.() -> Unit) =
        request("userInfo", object : SimpleParser<Code<UserCenter.User>>() {}) { l(it.data!!) }

    /**
     * page is sent as the "page" parameter, and l receives the next page, the page count and the
     * items from requestPage.
     */
    fun notices(page: Int, l: (p: Int, max: Int, list: ArrayList<Notice>) -> Unit) =
        requestPage("notices", object : SimpleParser<Code<Page<Notice>>>() {}, "page" to page, l = l)
}

object GiftApi {
    fun getGiftCode(id: String, callback: GiftApiCallback) =
        request("giftCode", object : SimpleParser<Code<String>>() {}, "id" to id, onFail = callback::onError) {
            callback.onSuccess(it.data!!)
        }
}
