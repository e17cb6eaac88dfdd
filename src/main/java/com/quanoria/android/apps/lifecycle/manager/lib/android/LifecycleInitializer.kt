package com.quanoria.android.apps.lifecycle.manager.lib.android

import android.app.Application
import android.content.Context

import unnamed.AdsApplication
import unnamed.Logger
import unnamed.q12

class LifecycleInitializer : q12<AdsApplication> {
    override fun a(): List<Class<out q12<*>>> {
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
