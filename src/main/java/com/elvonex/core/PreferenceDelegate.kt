/*
 * Every read and write goes straight to the preferences file; the delegate caches nothing.
 * getValue picks the getter from the default's type, and setValue picks the putter from the new
 * value's type. Only Int, Long, Boolean and non-null String fit, because anything else reaches a
 * String cast.
 */
package com.elvonex.core

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A setting kept in the app's default SharedPreferences under [key]; the default's type fixes the stored type. */
class PreferenceDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
    private val prefs get() = CoreApplication.instance.run { getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE) }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        else -> prefs.getString(key, default as String)
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val e = prefs.edit()
        when (value) {
            is Int -> e.putInt(key, value)
            is Long -> e.putLong(key, value)
            is Boolean -> e.putBoolean(key, value)
            else -> e.putString(key, value as String)
        }
        // apply updates the in-memory copy at once and writes to disk later, so an immediate
        // getValue already sees the new value.
        e.apply()
    }
}
