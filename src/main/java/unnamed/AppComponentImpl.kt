package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.quanoria.android.apps.f1calendarandremainder.App
import com.quanoria.android.apps.f1calendarandremainder.ui.front.FrontViewModelImpl
import data.DataManager
import helper.DataHelper
import settings.SettingsPreferences
import timer.TimerHelper

/** The app component: the app-wide objects, and the view models built from them. */
class AppComponentImpl(val application: App) {
    val settingsPreferences by lazy { SettingsPreferences(application) }
    val dataManager by lazy { DataManager(application) }
    val timerHelper by lazy { TimerHelper() }
    val dataHelper by lazy { DataHelper() }
    val premiumManager by lazy { PremiumManager() }
    val billingManager by lazy { BillingManager(premiumManager) }

    val viewModelKeys = ViewModelKeys(setOf(FrontViewModelImpl::class.java))

    fun createViewModel(modelClass: Class<*>, extras: CreationExtras): ViewModel = when (modelClass) {
        FrontViewModelImpl::class.java -> FrontViewModelImpl(dataManager, settingsPreferences, timerHelper, dataHelper)
        else -> throw IllegalArgumentException("No view model ${modelClass.name}")
    }
}
