/*
 * Publishes the running Application in instance before super.onCreate, so code run from there can
 * already read it.
 */
package com.elvonex.core

import android.app.Application

open class CoreApplication : Application() {
    companion object {
        lateinit var instance: CoreApplication
    }

    override fun onCreate() {
        instance = this
        super.onCreate()
    }
}
