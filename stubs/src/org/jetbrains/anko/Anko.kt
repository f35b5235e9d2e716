// Stand-in for Anko (commons + sdk layouts): the UI {} builder, verticalLayout, progressBar, lparams and the padding/colour-resource properties.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** Holds the single root view built inside UI {}. */
class AnkoContext<out T>(val ctx: Context, val owner: T) : ViewManager {
    lateinit var view: View
        private set

    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        if (this::view.isInitialized) throw IllegalStateException("View is already set: ${this.view}")
        this.view = view
        if (params != null) view.layoutParams = params
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {}

    override fun removeView(view: View) {}
}

fun Context.UI(init: AnkoContext<Context>.() -> Unit): AnkoContext<Context> = AnkoContext(this, this).apply(init)

inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, init: T.() -> Unit): T {
    val context = when (this) {
        is ViewGroup -> context
        is AnkoContext<*> -> ctx
        else -> throw r("$this is the wrong parent")
    }
    val view = factory(context)
    view.init()
    if (this is ViewGroup) addView(view) else addView(view, null)
    return view
}

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    /**
     * Unlike Anko, whose lparams overloads default width and height to wrapContent and make init
     * optional, this one needs all three arguments.
     */
    fun <T : View> T.lparams(width: Int, height: Int, init: LinearLayout.LayoutParams.() -> Unit): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, init)

inline fun ViewManager.progressBar(init: ProgressBar.() -> Unit): ProgressBar = ankoView({ ProgressBar(it) }, init)

private const val NO_GETTER = "Property does not have a getter"

var View.padding: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = throw r(NO_GETTER)
    set(value) = setPadding(value, value, value, value)

var View.backgroundColorResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = throw r(NO_GETTER)
    set(colorId) = setBackgroundColor(context.getColor(colorId))

var TextView.textColorResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = throw r(NO_GETTER)
    set(colorId) = setTextColor(context.getColor(colorId))
