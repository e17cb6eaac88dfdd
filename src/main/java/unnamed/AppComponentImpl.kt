/*
 * Builds the app's object graph by hand. Nearly every object is a lazy property, created on first
 * use from other properties, and lazy's default lock makes each one exist only once per component.
 * View models come from a class switch in createViewModel, and viewModelKeys lists the classes it
 * accepts. Workers reach the component through AppWorkerFactory. Objects created outside the
 * component, such as NotificationSender and AutoStart, get their fields through inject.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.Room
import com.quanoria.android.apps.f1calendarandremainder.App
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import com.quanoria.android.apps.f1calendarandremainder.model.database.RaceNotificationDatabase
import com.quanoria.android.apps.f1calendarandremainder.model.service.AutoStart
import com.quanoria.android.apps.f1calendarandremainder.model.service.NotificationSender
import com.quanoria.android.apps.f1calendarandremainder.ui.details.RaceDetailsViewModelImpl
import com.quanoria.android.apps.f1calendarandremainder.ui.details.item.RaceDetailsItemViewModelImpl
import com.quanoria.android.apps.f1calendarandremainder.ui.driver.DriverViewModelImpl
import com.quanoria.android.apps.f1calendarandremainder.ui.front.FrontViewModelImpl
import com.quanoria.android.apps.f1calendarandremainder.ui.result.RaceResultViewModelImpl
import com.quanoria.android.apps.f1calendarandremainder.ui.team.TeamViewModelImpl
import com.quanoria.android.apps.f1calendarandremainder.ui.team.details.DriverDetailsViewModelImpl
import com.quanoria.android.apps.f1calendarandremainder.ui.team.details.TeamDetailsViewModelImpl
import data.DataManager
import format.RaceFormatter
import grandprix.GrandPrixHolder
import helper.DataHelper
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import scheduling.NotificationCreatorImpl
import scheduling.RaceCheckerImpl
import settings.SettingsPreferences
import timer.TimerHelper

/** The app component: the app-wide objects, and the view models built from them. */
class AppComponentImpl(val application: App) : UpcomingRaceWidgetEntryPoint {
    val settingsPreferences by lazy { SettingsPreferences(application) }
    /** Work that outlives the screens, such as arming the next reminder. */
    val backgroundScope = CoroutineScope(SupervisorJob())
    val database by lazy {
        // Room opens the "races_db" file only when the first query runs, not at this point.
        Room.databaseBuilder(application, RaceNotificationDatabase::class.java, "races_db").build()
    }
    /**
     * raceChecker is passed as a lambda because it needs grandPrixHolder, which needs this
     * dataManager. Reading it here directly would make the lazy initializers call each other
     * without end.
     */
    val dataManager: DataManager by lazy { DataManager(application, database.getAlarmDao()) { raceChecker } }
    val grandPrixHolder by lazy { GrandPrixHolder(dataManager) }
    /**
     * Gets the alarm DAO from the same database that dataManager uses.
     */
    val raceChecker by lazy { RaceCheckerImpl(application, database.getAlarmDao(), grandPrixHolder, backgroundScope) }
    val notificationCreator by lazy { NotificationCreatorImpl(application) }
    val workerFactory by lazy { AppWorkerFactory(this) }
    private val upcomingRaceWidgetManager by lazy {
        // checkNotNull throws IllegalStateException if the lifecycle library's instance is not yet
        // set when this is first built.
        UpcomingRaceWidgetManagerImpl(application, grandPrixHolder, checkNotNull(LifecycleManagerImpl.instance))
    }
    @JvmField
    val upcomingRaceWidgetManagerProvider = Provider<UpcomingRaceWidgetManager> { upcomingRaceWidgetManager }
    val preferencesStore by lazy { PreferenceFactory.create(application, "f1-calendar") }
    val recommendationViewer by lazy { RecommendationViewer(RecommendationManager()) }
    val timerHelper by lazy { TimerHelper() }
    val dataHelper by lazy { DataHelper() }
    val premiumManager by lazy { PremiumManager(application) }
    val billingManager by lazy { BillingManager(premiumManager) }
    val advertViewer by lazy { AdvertViewerImpl(premiumManager, application) }
    val firebaseManager by lazy { FirebaseManager() }
    /** Passes the consent given in the consent form on to the mediation networks. */
    val mediationConsentManager by lazy { MediationConsentManager().also { it.preferences.register(it) } }
    val analytics by lazy { Analytics(firebaseManager) }

    /**
     * Lists the classes that createViewModel has a branch for, so the two must be changed
     * together.
     */
    val viewModelKeys = ViewModelKeys(
        setOf(
            FrontViewModelImpl::class.java,
            RaceDetailsViewModelImpl::class.java,
            RaceDetailsItemViewModelImpl::class.java,
            RaceResultViewModelImpl::class.java,
            TeamViewModelImpl::class.java,
            TeamDetailsViewModelImpl::class.java,
            DriverDetailsViewModelImpl::class.java,
            DriverViewModelImpl::class.java,
            NewsViewModelImpl::class.java,
            NewsDetailsViewModelImpl::class.java,
            CalendarViewModelImpl::class.java,
            SubscriptionViewModel::class.java,
            FeaturesViewModel::class.java,
        )
    )

    /**
     * Picks the constructor by class. Classes that need a SavedStateHandle build it from extras,
     * which must carry the saved-state and view-model-store owners, or createSavedStateHandle
     * throws. A class without a branch throws IllegalArgumentException with its name.
     */
    fun createViewModel(modelClass: Class<*>, extras: CreationExtras): ViewModel = when (modelClass) {
        FrontViewModelImpl::class.java -> FrontViewModelImpl(dataManager, settingsPreferences, timerHelper, dataHelper)
        RaceDetailsViewModelImpl::class.java -> RaceDetailsViewModelImpl(extras.createSavedStateHandle(), dataManager)
        RaceDetailsItemViewModelImpl::class.java ->
            RaceDetailsItemViewModelImpl(extras.createSavedStateHandle(), RaceFormatter(), dataManager)
        RaceResultViewModelImpl::class.java ->
            RaceResultViewModelImpl(extras.createSavedStateHandle(), preferencesStore, dataManager)
        TeamViewModelImpl::class.java -> TeamViewModelImpl(dataManager, preferencesStore)
        TeamDetailsViewModelImpl::class.java -> TeamDetailsViewModelImpl(dataManager, extras.createSavedStateHandle())
        DriverDetailsViewModelImpl::class.java -> DriverDetailsViewModelImpl(dataManager, extras.createSavedStateHandle())
        DriverViewModelImpl::class.java -> DriverViewModelImpl(dataManager, dataHelper)
        NewsViewModelImpl::class.java -> NewsViewModelImpl(dataManager, billingManager)
        NewsDetailsViewModelImpl::class.java -> NewsDetailsViewModelImpl(extras.createSavedStateHandle())
        CalendarViewModelImpl::class.java -> CalendarViewModelImpl(settingsPreferences)
        SubscriptionViewModel::class.java -> SubscriptionViewModel(extras.createSavedStateHandle())
        FeaturesViewModel::class.java -> FeaturesViewModel(extras.createSavedStateHandle())
        else -> throw IllegalArgumentException("No view model ${modelClass.name}")
    }

    fun inject(receiver: NotificationSender) {
        // Sets fields on an object built outside the component, using the same lazy instances as
        // everything else.
        receiver.raceChecker = raceChecker
        receiver.notificationCreator = notificationCreator
    }

    fun inject(receiver: AutoStart) {
        // Only the race checker is set here.
        receiver.raceChecker = raceChecker
    }
}
