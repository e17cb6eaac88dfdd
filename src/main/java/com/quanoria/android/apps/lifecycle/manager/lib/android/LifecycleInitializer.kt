package com.quanoria.android.apps.lifecycle.manager.lib.android

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl as AdsApplication
import unnamed.Logger

internal class LifecycleInitializer : Initializer<AdsApplication> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }

    override fun create(context: Context): AdsApplication {
        Logger.instance.value.log("halo_lifecycle_lib", "LifecycleManager auto initialized")
        // A second call fails here, before another instance can replace the first.
        require(AdsApplication.instance == null) { "already initialized" }
        val application = context.applicationContext as Application
        // The instance is stored only after construction succeeds.
        return AdsApplication(application).also { AdsApplication.instance = it }
    }
}
