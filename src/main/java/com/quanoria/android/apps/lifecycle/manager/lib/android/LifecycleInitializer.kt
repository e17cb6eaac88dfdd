/*
 * Creates the single LifecycleManagerImpl at app startup through androidx.startup, needs no other
 * initializers to run first, and publishes the result in LifecycleManagerImpl.instance.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import unnamed.Logger

internal class LifecycleInitializer : Initializer<LifecycleManagerImpl> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }

    override fun create(context: Context): LifecycleManagerImpl {
        Logger.instance.value.log("halo_lifecycle_lib", "LifecycleManager auto initialized")
        // A second create call fails with IllegalArgumentException instead of replacing the
        // existing instance.
        require(LifecycleManagerImpl.instance == null) { "already initialized" }
        val application = context.applicationContext as Application
        return LifecycleManagerImpl(application).also { LifecycleManagerImpl.instance = it }
    }
}
