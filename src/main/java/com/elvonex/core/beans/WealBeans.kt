/*
 * Welfare-screen holders. WealDoing items come from wealHuodong, Coupon and CouponGame from coupon
 * pages, MyCoupon from myCoupons, and GameGift and Gift from gameGift. WealDoing and Small.Data
 * plug into the list adapter library, as multi-type items and as tree nodes.
 */
package com.elvonex.core.beans

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * itemType defaults to 3 and is a var, so the adapter's view type can be changed after parsing.
 */
class WealDoing(override var itemType: Int = 3, var nav: ArrayList<Nav> = arrayListOf()) : MultiItemEntity {
    var id = ""
    var title = ""
    var time = ""
    var image = ""
}

class Coupon {
    var id = ""
    var name = ""
    var jian = ""
    var limit = ""
    var end_time = ""
    var status = ""
}

class CouponGame {
    var gid: String? = null
    var name = ""
    var icon = ""
    var list = ArrayList<Coupon>()
}

/**
 * Every MyCoupon field is nullable, unlike Coupon's empty-string defaults.
 */
class MyCoupon {
    var id: String? = null
    var name: String? = null
    var jian: String? = null
    var limit: String? = null
    var end_time: String? = null
    var status: String? = null
}

class Gift {
    var id = ""
    var name = ""
    var content = ""
    var bfb = ""
    var code = ""
}

class GameGift {
    var gid = ""
    var name = ""
    var icon = ""
    var point = ""
    var type = ""
    var list = ArrayList<Gift>()
}

class Small {
    var list = ArrayList<Data>()

    class Data : BaseNode() {
        var gname = ""
        var role_name = ""
        var level = ""
        // Returning null makes every Data a leaf node with no children.
        override val childNode: MutableList<BaseNode>? get() = null
    }
}

class SmallAccount {
    var name = ""
}

class SmallAccountGame {
    var name: String? = null
    var icon: String? = null
    var small: List<SmallAccount>? = null
}
