package com.quanoria.android.apps.f1calendarandremainder

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.AdsManager
import unnamed.AppComponentImpl
import unnamed.BannerAdManagerLoader
import unnamed.PremiumManager

/** The application: it creates the app component, which builds the app's objects. */
class App : Application(), GeneratedComponentManager<AppComponentImpl> {
    private val component by lazy { AppComponentImpl(this) }

    override fun generatedComponent(): AppComponentImpl = component

    override fun onCreate() {
        super.onCreate()
        instance = this
        PremiumManager.instance = component.premiumManager
        AdsManager.adSession = BannerAdManagerLoader(component.billingManager)
    }

    /** Whether the user has premium now. */
    val isPremium: Boolean
        get() = component.billingManager.isPremium()

    companion object {
        lateinit var instance: App
            private set
    }
}
