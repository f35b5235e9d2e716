/*
 * Starts MainActivity against the stubbed server and expects the recommend list to show two names
 * read from stubs/server/data.json. One is the game whose gid equals the tuijian field; the other
 * is the first game with cat "1" and yuyue false.
 */
package com.tellerel.core

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.tellerel.core.activities.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File

class AppStartTest : ServerTest() {
    @Test
    fun startShowsTheServersRecommendedGames() {
        val data = JSON.parseObject(File("stubs/server/data.json").readText())
        val games = data.getJSONArray("games").map { it as Map<*, *> }
        val recommended = games.first { it["gid"] == data.getString("tuijian") }["name"] as String
        val firstOfGroup = games.first { it["cat"] == "1" && it["yuyue"] == false }["name"] as String

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var shown = emptyList<String>()
        pump(5000) {
            // The block refreshes shown on each call, so the assertion message reports the last
            // texts read from the list.
            shown = activity.findViewById<RecyclerView>(R.id.rvRecom)?.let { texts(it) } ?: emptyList()
            recommended in shown && firstOfGroup in shown
        }
        assertTrue("recommend page shows $shown", recommended in shown && firstOfGroup in shown)
    }
}
