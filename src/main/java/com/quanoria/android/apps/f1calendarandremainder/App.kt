package com.quanoria.android.apps.f1calendarandremainder

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.AppComponentImpl

/** The application: it creates the app component, which builds the app's objects. */
class App : Application(), GeneratedComponentManager<AppComponentImpl> {
    private val component by lazy { AppComponentImpl(this) }

    override fun generatedComponent(): AppComponentImpl = component

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
