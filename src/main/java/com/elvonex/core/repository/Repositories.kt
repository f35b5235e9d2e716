/*
 * Groups home, login and sort calls on top of request and requestPage. All sign-in actions share
 * one path. On code 1 they store the returned token as AppSettings.uid and the account as
 * username, then report true. On failure they toast the message and report false. Because request
 * sends AppSettings.uid with every call, later calls run as the signed-in user. SortRepository
 * reports the sort list through ResultCallback and pages games through requestPage.
 */
package com.elvonex.core.repository

import com.elvonex.core.beans.*
import com.elvonex.core.listeners.ResultCallback
import com.elvonex.core.request
import com.elvonex.core.requestPage
import com.elvonex.core.settings.AppSettings
import com.elvonex.core.toast
import rxhttp.wrapper.parse.SimpleParser

object HomeRepository {
    fun others(page: Int, type: Int, l: HomeOthers.() -> Unit) =
        request("others", object : SimpleParser<Code<HomeOthers>>() {}, "page" to page, "type" to type) { l(it.data!!) }
}

object LoginRepository {
    /** A successful answer carries the session token, kept as the user id. */
    private fun signIn(ac: String, account: String, l: (Boolean) -> Unit, vararg params: Pair<String, Any?>) =
        request(ac, object : SimpleParser<Code<String>>() {}, *params, onFail = { toast(it); l(false) }) {
            AppSettings.uid = it.data!!
            AppSettings.username = account
            l(true)
        }

    /**
     * Passes an empty account, so username is stored empty after a third-party sign-in.
     */
    fun thirdPartyLogin(token: String, type: String, l: (Boolean) -> Unit) =
        signIn("thirdLogin", "", l, "token" to token, "type" to type)

    fun login(account: String, password: String, l: (Boolean) -> Unit) =
        signIn("login", account, l, "account" to account, "passwd" to password)

    fun register(account: String, password: String, invite: String, l: (Boolean) -> Unit) =
        signIn("register", account, l, "account" to account, "passwd" to password, "invite" to invite)

    /**
     * Only a code-1 answer clears uid and calls l. On failure the default toast runs and uid
     * stays.
     */
    fun logout(l: () -> Unit) =
        request("logout", object : SimpleParser<Code<String>>() {}) {
            AppSettings.uid = ""
            l()
        }
}

object SortRepository {
    /**
     * Failures go to callback.onError instead of a toast.
     */
    fun loadSorts(callback: ResultCallback) =
        request("sorts", object : SimpleParser<Code<ArrayList<Sort>>>() {}, onFail = callback::onError) {
            callback.onSuccess(it.data!!)
        }

    fun sortGames(type: String, page: Int, l: (p: Int, max: Int, list: ArrayList<HomeGame>) -> Unit) =
        requestPage("sortGames", object : SimpleParser<Code<Page<HomeGame>>>() {}, "type" to type, "page" to page, l = l)

    fun rankGames(rank: Int, sortId: String, page: Int, l: (p: Int, max: Int, list: ArrayList<HomeGame>) -> Unit) =
        requestPage("rank", object : SimpleParser<Code<Page<HomeGame>>>() {}, "rank" to rank, "sort" to sortId, "page" to page, l = l)
}
