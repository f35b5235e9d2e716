/*
 * Holders for single-screen answers. AppConfigBean comes from ApiService.config, Version from
 * version, the Contact list from about and Notice pages from notices. Goods, Task, Deal, Invite
 * and GameDetail come from their matching calls. Every field has a non-null default, so an absent
 * key leaves an empty string, zero, false or an empty list.
 */
package com.elvonex.core.beans

class AppConfigBean {
    /**
     * Both lists hold IndexTop entries, whose toString gives their name.
     */
    var index = ArrayList<IndexTop>()
    var language = ArrayList<IndexTop>()
    var qqLogin = false
    var wxLogin = false
}

class Version {
    var code = 0
    var name = ""
    var url = ""
    var content = ""
}

class Contact {
    var name = ""
    var value = ""
}

class Notice {
    var id = ""
    var title = ""
    var content = ""
    var time = ""
}

class Goods {
    var id = ""
    var name = ""
    var image = ""
    var point = 0
    var stock = 0
}

class Task {
    var id = ""
    var title = ""
    var desc = ""
    var point = 0
    var done = false
}

class Deal {
    var id = ""
    var gid = ""
    var title = ""
    var name = ""
    var icon = ""
    var price = ""
    var time = ""
}

class Invite {
    var name = ""
    var time = ""
    var reward = ""
}

class GameDetail {
    var gid = ""
    var name = ""
    var icon = ""
    var point = ""
    var type = ""
    var size = ""
    var zhekou = ""
    var version = ""
    var packageName = ""
    var down_url = ""
    var content = ""
    var gifts = 0
    var biaoqian = ArrayList<String>()
    var images = ArrayList<String>()
}
