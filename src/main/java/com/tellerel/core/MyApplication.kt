/*
 * Sets its own typed instance, then CoreApplication.onCreate sets the base one, so both refer to
 * the same object before any other startup work.
 */
package com.tellerel.core

import com.elvonex.core.CoreApplication

class MyApplication : CoreApplication() {
    companion object {
        lateinit var instance: MyApplication
    }

    override fun onCreate() {
        instance = this
        super.onCreate()
    }
}
