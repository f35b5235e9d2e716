/*
 * Groups the remaining server actions into objects by screen. Each method is a one-line call to
 * request or requestPage with the action name and its query parameters. Single answers reach the
 * lambda as unwrapped data, and paged ones give the next page, the page count and the items. A
 * code-1 answer without data throws at data!!, and failures toast unless a callback takes them.
 * ApiClient, ApiService and HomeRepository here share names with objects in other packages but
 * serve different actions.
 */
package com.elvonex.core.requests

import com.elvonex.core.beans.*
import com.elvonex.core.listeners.GiftApiCallback
import com.elvonex.core.listeners.ResultListener
import com.elvonex.core.request
import com.elvonex.core.requestPage
import rxhttp.wrapper.parse.SimpleParser

object ApiClient {
    fun share(l: Share.() -> Unit) =
        request("share", object : SimpleParser<Code<Share>>() {}) { l(it.data!!) }

    /**
     * Example: an answer with p = 3 and max_p = 5 calls l(3, 5, items), and the caller then asks
     * for page 3.
     */
    fun getCoupons(page: Int, l: (p: Int, max: Int, data: ArrayList<CouponGame>) -> Unit) =
        requestPage("coupons", object : SimpleParser<Code<Page<CouponGame>>>() {}, "page" to page, l = l)

    /**
     * Only code 1 matters here; the answer's data is never read.
     */
    fun claimCoupon(id: Int, l: () -> Unit) =
        request("claimCoupon", object : SimpleParser<Code<String>>() {}, "id" to id) { l() }

    fun myCoupons(page: Int, l: (p: Int, max: Int, list: ArrayList<MyCoupon>) -> Unit) =
        requestPage("myCoupons", object : SimpleParser<Code<Page<MyCoupon>>>() {}, "page" to page, l = l)

    fun shareHistory(type: Int, page: Int, l: (p: Int, max: Int, list: ArrayList<Invite>) -> Unit) =
        requestPage("shareHistory", object : SimpleParser<Code<Page<Invite>>>() {}, "type" to type, "page" to page, l = l)
}

object ApiService {
    fun wealFunction(l: ArrayList<Nav>.() -> Unit) =
        request("wealFunction", object : SimpleParser<Code<ArrayList<Nav>>>() {}) { l(it.data!!) }

    fun wealHuodong(l: ArrayList<WealDoing>.() -> Unit) =
        request("wealHuodong", object : SimpleParser<Code<ArrayList<WealDoing>>>() {}) { l(it.data!!) }

    /**
     * request already adds AppSettings.uid under "uid" before this one, so the key gets a second
     * value. position goes out as "type", and the keyword is read from AppSettings.giftSearch at
     * call time.
     */
    fun giftGames(uid: String, position: Int, page: Int, l: (page: Int, max: Int, data: ArrayList<Game>) -> Unit) =
        requestPage("giftGames", object : SimpleParser<Code<Page<Game>>>() {}, "uid" to uid, "type" to position, "page" to page,
            "keyword" to com.elvonex.core.settings.AppSettings.giftSearch, l = l)

    fun news(classid: Int, page: Int, l: (p: Int, max: Int, list: ArrayList<News>) -> Unit) =
        requestPage("news", object : SimpleParser<Code<Page<News>>>() {}, "classid" to classid, "page" to page, l = l)

    fun search(keyword: String, page: Int, l: (p: Int, max: Int, list: ArrayList<HomeGame>) -> Unit) =
        requestPage("search", object : SimpleParser<Code<Page<HomeGame>>>() {}, "keyword" to keyword, "page" to page, l = l)

    fun pointGoods(page: Int, l: (p: Int, max: Int, list: ArrayList<Goods>) -> Unit) =
        requestPage("pointGoods", object : SimpleParser<Code<Page<Goods>>>() {}, "page" to page, l = l)

    fun tasks(l: ArrayList<Task>.() -> Unit) =
        request("tasks", object : SimpleParser<Code<ArrayList<Task>>>() {}) { l(it.data!!) }

    fun deals(page: Int, l: (p: Int, max: Int, list: ArrayList<Deal>) -> Unit) =
        requestPage("deals", object : SimpleParser<Code<Page<Deal>>>() {}, "page" to page, l = l)
}

object GameDataLoader {
    fun gameGift(gid: String, l: GameGift.() -> Unit) =
        request("gameGift", object : SimpleParser<Code<GameGift>>() {}, "gid" to gid) { l(it.data!!) }

    fun gameDetail(gid: String, l: GameDetail.() -> Unit) =
        request("gameDetail", object : SimpleParser<Code<GameDetail>>() {}, "gid" to gid) { l(it.data!!) }
}

object GroupChatRepository {
    /**
     * Needs its own envelope because this answer carries a tuijian list beside the paging fields,
     * which Page cannot hold.
     */
    class Chats {
        var p = 1
        var max_p = 1
        var list = ArrayList<GroupChatItem>()
        var tuijian = ArrayList<GroupChatItem>()
    }

    /**
     * Uses request rather than requestPage so that tuijian can be passed along with p, max_p and
     * list.
     */
    fun loadGroupChats(type: Int, page: Int, l: (p: Int, max: Int, list: ArrayList<GroupChatItem>, tuijian: ArrayList<GroupChatItem>) -> Unit) =
        request("groupChats", object : SimpleParser<Code<Chats>>() {}, "type" to type, "page" to page) {
            val d = it.data!!
            l(d.p, d.max_p, d.list, d.tuijian)
        }

    fun loadSorts(l: (list: List<Sort>) -> Unit) =
        request("groupSorts", object : SimpleParser<Code<ArrayList<Sort>>>() {}) { l(it.data!!) }
}

object HomeRepository {
    fun recom(l: HomeRecom.() -> Unit) =
        request("recom", object : SimpleParser<Code<HomeRecom>>() {}) { l(it.data!!) }
}

object ServerRequest {
    /**
     * Reorders requestPage's (p, max, list) into ResultListener's (list, p, max).
     */
    fun getServerList(type: Int, page: Int, listener: ResultListener) =
        requestPage("servers", object : SimpleParser<Code<Page<Server>>>() {}, "type" to type, "page" to page) { p, max, list ->
            listener.success(list, p, max)
        }
}

object SignRequest {
    /**
     * On success onSuccess gets the answer's message, not its data. Failures go to onError instead
     * of a toast.
     */
    fun sign(callback: GiftApiCallback) =
        request("sign", object : SimpleParser<Code<String>>() {}, onFail = callback::onError) { callback.onSuccess(it.message) }

    /**
     * Same path as sign, with time sent as an extra parameter.
     */
    fun reissue(time: String, callback: GiftApiCallback) =
        request("reissue", object : SimpleParser<Code<String>>() {}, "time" to time, onFail = callback::onError) {
            callback.onSuccess(it.message)
        }
}
