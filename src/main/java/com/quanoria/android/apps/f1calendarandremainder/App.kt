/*
 * Sets the app up at process start. The component is built on first use and serves Hilt,
 * WorkManager's worker factory and the managers configured in onCreate. onCreate wires premium
 * features, billing previews, purchases, recommendations, ads and the periodic reminder refresh.
 * Its steps run in an order where later ones read what earlier ones set.
 */
package com.quanoria.android.apps.f1calendarandremainder

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.quanoria.android.apps.f1calendarandremainder.model.service.NotificationUpdateWorker
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleHolderImpl
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import dagger.hilt.internal.GeneratedComponentManager
import java.util.concurrent.TimeUnit
import billing.BillingConfig
import billing.BillingManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import preview.PreviewData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import unnamed.AdLogger
import unnamed.AdsConfig
import unnamed.AdsManager
import unnamed.AppComponentImpl
import unnamed.BannerAdManagerLoader
import unnamed.describeAdapters
import unnamed.FeatureItem
import unnamed.FeatureList
import unnamed.IconResource
import unnamed.PremiumManager
import unnamed.RecommendationLib

/**
 * The application: it creates the app component, which builds the app's objects, gives WorkManager
 * its worker factory, and schedules the refresh of the reminders' data.
 */
class App : Application(), GeneratedComponentManager<AppComponentImpl>, Configuration.Provider {
    /**
     * by lazy builds the component on its first read, whether from onCreate or from WorkManager's
     * configuration, and keeps that one instance for the process.
     */
    private val component by lazy { AppComponentImpl(this) }

    override fun generatedComponent(): AppComponentImpl = component

    /**
     * WorkManager builds its workers, such as NotificationUpdateWorker, with the component's
     * factory instead of its default one.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(component.workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        // Set first so that code started further down can already reach App.instance.
        instance = this
        PremiumManager.instance = component.premiumManager.apply {
            // featuresFunc must be set before the BillingConfig below, because that config calls
            // it to build the widget preview.
            featuresFunc = { context ->
                FeatureList(
                    listOf(
                        FeatureItem(context.getString(R.string.f1WidgetPremiumTitle), context.getString(R.string.f1WidgetPremiumDesc), IconResource(R.drawable.widgets_24px)),
                        FeatureItem(context.getString(R.string.deviceCalendarPremiumTitle), context.getString(R.string.deviceCalendarPremiumDesc), IconResource(R.drawable.event_upcoming_24px)),
                        FeatureItem(context.getString(R.string.previousF1Seasons), context.getString(R.string.previousF1SeasonsDesc), IconResource(R.drawable.calendar_month_24px)),
                    )
                )
            }
        }
        // The key comes from unnamed.BillingManager, while the config goes to the billing
        // package's BillingManager. take(1) keeps only the first feature, so the three features
        // listed above give a one-item preview list.
        BillingManager.config = BillingConfig(
            mapOf(
                unnamed.BillingManager.WIDGET_PREVIEW to PreviewData(
                    R.drawable.widgets_24px,
                    R.color.widgetPreviewBackground,
                    component.premiumManager.featuresFunc(this).features.take(1),
                )
            )
        )
        // The purchases are read at start, so premium is known before the first screen asks.
        component.backgroundScope.launch(start = CoroutineStart.UNDISPATCHED) { component.premiumManager.synchronisePurchases() }
        RecommendationLib.instance = RecommendationLib(this, getString(R.string.catalogAppId))
        AdsManager.config = AdsConfig(this, component.billingManager)
        component.mediationConsentManager
        // Registered with the premium manager so that premium changes reach the banner controller.
        AdsManager.adSession = BannerAdManagerLoader().also { component.premiumManager.listeners.add(it.bannerController) }
        // The callback gets every adapter's status. One READY adapter counts as success; otherwise
        // the ads manager gets an AdError with code 0.
        MobileAds.initialize(this) { status ->
            AdLogger.instance.info("halo_ads_lib", "Ads started: ${describeAdapters(status)}")
            if (status.adapterStatusMap.values.any { it.initializationState == AdapterStatus.State.READY }) AdsManager.onInitializeSuccess()
            else AdsManager.onInitializationFailed(AdError(0, "No ad adapter is ready", "halo_ads_lib"))
        }
        // KEEP leaves an already scheduled request alone, so a new launch doesn't restart the
        // 12-hour period. Each run needs a connected network.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "NotificationUpdateWorker",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<NotificationUpdateWorker>(12, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build(),
        )
    }

    fun appContext(): Context = this

    fun appName(): String = getString(R.string.app_name)

    val appName: String
        get() = appName()

    /**
     * Throws IllegalStateException while the lifecycle manager has no instance.
     */
    val versionCode: Long
        get() = checkNotNull(LifecycleManagerImpl.instance).versionCode

    val supportEmail: String
        get() = getString(R.string.supportEmail)

    /** The app's context, once the app is created. */
    val applicationContextOrNull: Context?
        get() = applicationContext

    /** Screens that hold the app start off while they are alive. */
    val screenObserver: LifecycleHolderImpl
        get() = checkNotNull(LifecycleManagerImpl.instance).activityRegistry

    /** Whether the user has premium now. */
    val isPremium: Boolean
        get() = component.billingManager.isPremium()

    companion object {
        // Reading it before onCreate throws UninitializedPropertyAccessException. The private
        // setter leaves onCreate as its only writer.
        lateinit var instance: App
            private set
    }
}
