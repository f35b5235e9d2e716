/*
 * Plain holders for home and listing answers, which the JSON parser fills through their mutable
 * properties. HomeRecom comes from HomeRepository.recom and HomeOthers from the others call.
 * HomeGame is the item type of most game lists, including search, sort and rank pages.
 * HomeV3MultiItem wraps pieces of that data for a multi-type list adapter, which reads itemType to
 * pick a layout. Nullable fields may be absent from the answer.
 */
package com.elvonex.core.beans

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class HomeGame {
    var gid: String? = null
    var name = ""
    var icon: String? = null
    var image: String? = null
    var point = ""
    var type = ""
    var zhekou = ""
    var size = ""
    var down_url = ""
    var biaoqian = ArrayList<String>()
}

class Slide {
    var gid: String? = null
    var image = ""
}

class Fenlei {
    var id = ""
    var name = ""
    var icon = ""
}

class HomeRecom {
    var fenlei = ArrayList<Fenlei>()
    var slide = ArrayList<Slide>()
    var tuijian = HomeGame()
    var groups = ArrayList<GameGroup>()
    /** The game groups (fastjson cannot fill a list of lists, so they arrive as groups). */
    val game get() = groups.map { it.list }
}

class GameGroup {
    var list = ArrayList<HomeGame>()
}

class HomeOthers {
    var top = ArrayList<HomeGame>()
    var list = ArrayList<HomeGame>()
    var p = 1
    var max_p = 1
}

class HomeV3MultiItem(
    val gameTop: String = "",
    val tuijian: HomeGame = HomeGame(),
    val game: ArrayList<HomeGame> = arrayListOf(),
    val slide: ArrayList<Slide> = arrayListOf(),
    val fenlei: ArrayList<Fenlei> = arrayListOf(),
    val type: Int = 0
) : MultiItemEntity {
    /**
     * The adapter's view type is whatever type was passed in, 0 by default.
     */
    override val itemType: Int get() = type
}

class IndexTop : Serializable {
    var type = 0
    var name: String? = null
    /**
     * A missing name shows as empty text rather than "null" wherever toString is used.
     */
    override fun toString() = name ?: ""
}

class Tab(val image: Int, val text: String)

class News {
    var id = ""
    var title = ""
    var image = ""
    var time = ""
}

class GroupChatItem {
    var id = ""
    var name = ""
    var icon = ""
    var num = ""
}

class Sort {
    var id = ""
    var name = ""
}

class Server {
    var game_id: String? = null
    var name = ""
    var image = ""
    var state = ""
    var time = ""
    var type = ""
    var type2 = ""
}
