/*
 * Clicks each of the four bottom tabs in turn and lets pump(4000) run. It then draws the window's
 * decor view into an ARGB bitmap saved as target/screens/<name>.png and prints the view's
 * non-blank texts on one line.
 */
package com.tellerel.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.tellerel.core.activities.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command: the app against the server stand-in, one picture and one text dump per bottom tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : ServerTest() {
    @Test
    fun start() {
        println("API server stand-in at ${server.url()}")
        // visible() attaches and lays out the window, so the decor view has a nonzero width and
        // height for createBitmap.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val dir = File("target/screens").apply { mkdirs() }
        listOf(R.id.tabHome to "home", R.id.tabGame to "games", R.id.tabWeal to "welfare", R.id.tabMe to "me").forEach { (id, name) ->
            activity.findViewById<View>(id).performClick()
            pump(4000)
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[$name] target/screens/$name.png: " + texts(root).filter { it.isNotBlank() }.joinToString(" | "))
        }
    }
}
