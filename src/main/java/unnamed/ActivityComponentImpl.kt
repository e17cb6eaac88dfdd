/*
 * Activity-level component: it hands the view model factory its parts and fills MainActivity's
 * fields from app-level objects.
 */
package unnamed

import com.quanoria.android.apps.f1calendarandremainder.ui.main.MainActivity
import dagger.hilt.internal.GeneratedComponent

/** MainActivity's component: the objects it is injected with. */
class ActivityComponentImpl(private val activity: MainActivity, private val app: AppComponentImpl) :
    ViewModelFactoriesEntryPoint, GeneratedComponent {
    override fun viewModelFactoryParts() = ValuePair(app.viewModelKeys, ValuePair(app.application, app))

    fun inject(target: MainActivity) {
        target.billing = app.billingManager
        // A new YearMenuPresenter is built on every injection, bound to this activity.
        target.yearSpinnerManager = YearMenuPresenter(target, app.dataManager, app.billingManager)
    }
}
