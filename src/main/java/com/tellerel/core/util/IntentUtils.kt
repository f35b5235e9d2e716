/*
 * Converts dp and sp to pixels and builds Intents whose extras come from key-value pairs.
 * createIntent hands the pairs to fillExtras, which picks a putExtra overload by each value's
 * runtime type. launchActivity, the reified startActivity extensions and the IntentUtils object
 * all end in createIntent and startActivity.
 */
package com.tellerel.core.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Multiplies by the display density and truncates: 10dp at density 1.5 gives 15, and 3dp at 2.75
 * gives 8.25, which returns 8.
 */
fun Context.dp2px(dip: Float): Int {
    return (dip * this.resources.displayMetrics.density).toInt()
}
fun Context.dp2px(dip: Int): Int {
    return (dip * this.resources.displayMetrics.density).toInt()
}
fun Fragment.dp2px(dip: Float): Int {
    return (dip * this.resources.displayMetrics.density).toInt()
}
fun Fragment.dp2px(dip: Int): Int {
    return (dip * this.resources.displayMetrics.density).toInt()
}
/**
 * Uses scaledDensity, which includes the user's font size setting, so the same value can give more
 * pixels than dp2px.
 */
fun Context.sp2px(spValue: Float): Int {
    val fontScale = this.resources.displayMetrics.scaledDensity;
    return (spValue * fontScale).toInt();
}
fun Context.sp2px(spValue: Int): Int {
    val fontScale = this.resources.displayMetrics.scaledDensity;
    return (spValue * fontScale).toInt();
}

fun Fragment.sp2px(spValue: Float): Int {
    val fontScale = this.resources.displayMetrics.scaledDensity;
    return (spValue * fontScale).toInt();
}
fun Fragment.sp2px(spValue: Int): Int {
    val fontScale = this.resources.displayMetrics.scaledDensity;
    return (spValue * fontScale).toInt();
}

fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
    val intent = Intent(ctx, clazz)
    // An empty array leaves the Intent with no extras.
    if (params.isNotEmpty()) fillExtras(intent, params)
    return intent
}

// Puts every pair into the intent as an extra of the value's own type
private fun fillExtras(intent: Intent, params: Array<out Pair<String, Any?>>) {
    for (param in params) {
        val value = param.second
        // Branches are tried in order, so a value is stored by the first type it matches: a
        // Parcelable that is also Serializable goes in as Serializable.
        when (value) {
            // The cast makes Kotlin choose the Serializable overload, so the key is stored with a
            // null value instead of being skipped.
            null -> intent.putExtra(param.first, null as Serializable?)
            is Int -> intent.putExtra(param.first, value)
            is Long -> intent.putExtra(param.first, value)
            is CharSequence -> intent.putExtra(param.first, value)
            is String -> intent.putExtra(param.first, value)
            is Float -> intent.putExtra(param.first, value)
            is Double -> intent.putExtra(param.first, value)
            is Char -> intent.putExtra(param.first, value)
            is Short -> intent.putExtra(param.first, value)
            is Boolean -> intent.putExtra(param.first, value)
            is Array<*> -> when {
                // Object arrays are accepted only when their element type is CharSequence, String
                // or Parcelable. Any other array throws, with the key and class name in the
                // message.
                value.isArrayOf<CharSequence>() -> intent.putExtra(param.first, value)
                value.isArrayOf<String>() -> intent.putExtra(param.first, value)
                value.isArrayOf<Parcelable>() -> intent.putExtra(param.first, value)
                else -> throw org.jetbrains.anko.r("Intent extra ${param.first} has wrong type ${value.javaClass.name}")
            }
            is Serializable -> intent.putExtra(param.first, value)
            is Bundle -> intent.putExtra(param.first, value)
            is Parcelable -> intent.putExtra(param.first, value)
            is IntArray -> intent.putExtra(param.first, value)
            is LongArray -> intent.putExtra(param.first, value)
            is FloatArray -> intent.putExtra(param.first, value)
            is DoubleArray -> intent.putExtra(param.first, value)
            is CharArray -> intent.putExtra(param.first, value)
            is ShortArray -> intent.putExtra(param.first, value)
            is BooleanArray -> intent.putExtra(param.first, value)
            else -> throw org.jetbrains.anko.r("Intent extra ${param.first} has wrong type ${value.javaClass.name}")
        }
    }
}

fun launchActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
    ctx.startActivity(createIntent(ctx, activity, params))
}

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any>) {
    launchActivity(
        this,
        T::class.java,
        params
    )
}
/**
 * requireActivity throws when the Fragment is not attached, so this only works while it is
 * attached.
 */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any>) {
    launchActivity(
        requireActivity(),
        T::class.java,
        params
    )
}

/**
 * The object form that screens call: the same launch and conversion as the functions above.
 */
object IntentUtils {
    fun startActivity(ctx: Context, activity: Class<out Activity>, vararg params: Pair<String, Any>) =
        launchActivity(ctx, activity, params)

    /**
     * Reified, so callers write startActivity<Target>(ctx, ...) instead of passing the Class.
     */
    inline fun <reified T : Activity> startActivity(ctx: Context, vararg params: Pair<String, Any>) =
        launchActivity(ctx, T::class.java, params)

    fun dp2px(ctx: Context, dip: Int): Int = ctx.dp2px(dip)
}
