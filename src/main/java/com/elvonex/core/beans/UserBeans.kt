/*
 * Holders for account answers. UserCenter comes from ApiService.userCenter and nests the user, a
 * config, the quanzi and my-game sections and a Nav list. Its User type is also the whole answer
 * of userInfo. SignV3 and SignRule come from getSignInfo and signRule, Share from the share call,
 * and PhoneCodeBean lists from getPhoneCode. Nav is reused by the welfare answers.
 */
package com.elvonex.core.beans

class AssetsBean {
    var member = ""
}

class PhoneCodeBean {
    var code = ""
    var name = ""
}

class SmsResult {
    var reg = 0
    var sessionid = ""
}

class Nav {
    var id = ""
    var name = ""
    var icon = ""
    var url = ""
}

class UserCenter {
    var user = User()
    var config = Config()
    var quanzi = Quanzi()
    var mygame = MyGame()
    var nav = ArrayList<Nav>()

    class User {
        var uid = ""
        var username = ""
        var phone = ""
        // This and the fields below it are nullable, so a missing key stays null rather than
        // empty.
        var nickname: String? = null
        var avatar: String? = null
        var coupon: String? = null
        var point: String? = null
        var yuyue: String? = null
        var coin: String? = null
    }

    class Config {
        var huiyuan = ""
        var huiyuan_url = ""
    }

    class Quanzi {
        var icon: String? = null
        var lists = ArrayList<QuanziList>()
    }

    class MyGame {
        var icon: String? = null
        var lists = ArrayList<Lists>()
    }

    class Lists {
        var name = ""
        var list = ArrayList<HomeGame>()
    }

    class QuanziList {
        var id: String? = null
        var name = ""
        var icon: String? = null
    }
}

class Share {
    var note = ""
    var invite_code = ""
    var link = ""
}

class SignV3 {
    var my = My()
    var top = Top()
    var month = ""
    var year = ""
    var list = ArrayList<Data>()

    class My {
        var charge_points = ""
        var serial = 0
        var huiyuan = 0
        var bu_num = 0
    }

    class Top {
        /**
         * money, like Data.sign below, defaults to the text "0" rather than an empty string.
         */
        var money = "0"
        var title1 = ""
        var title2 = ""
    }

    class Data {
        var t = 0
        var sign = "0"
        var time = ""
    }
}

class SignRule {
    var title = ""
    var content = ""
}
