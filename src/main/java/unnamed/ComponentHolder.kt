package unnamed

import androidx.fragment.app.Fragment
import com.quanoria.android.apps.f1calendarandremainder.ui.calendar.CalendarFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.details.RaceDetailsFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.driver.DriverFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.front.FrontFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.news.NewsFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.result.RaceResultFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.settings.SettingsFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.team.TeamFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.team.details.DriverDetailsFragment
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/** A fragment's component: its adapters, navigator and routing, and the injection of its fields. */
class ComponentHolder(val fragment: Fragment, val app: AppComponentImpl) :
    AdapterEntryPoint, NotificationsComponent, RaceResultEntryPoint, TeamComponent, GeneratedComponent {
    val frontAdapterProvider = Provider { FrontFragmentAdapter() }
    val driverAdapterProvider = Provider { DriverDetailAdapter() }
    val newsAdapterProvider = Provider { NewsFeedAdapter() }
    val recommendationAdapter = Provider { RaceDetailsAdapter() }
    val teamListAdapterProvider = Provider { TeamListAdapter() }

    private val navigator by lazy { Navigator() }

    override fun raceResultsAdapter() = RaceResultsAdapter()

    fun inject(target: Fragment) {
        when (target) {
            is FrontFragment -> target.navigator = navigator
            is DriverFragment -> target.navigator = navigator
            is NewsFragment -> target.navigator = navigator
            is RaceDetailsFragment -> target.recommendationViewer = app.recommendationViewer
            is RaceDetailsItemFragment -> target.routing = Routing(target)
            is RaceResultFragment -> target.routing = Routing(target)
            is TeamFragment -> target.routing = Routing(target)
            is SettingsFragment -> {
                target.contactHelper = ContactHelper(target, app.billingManager)
                target.lifecycleManager = checkNotNull(AdsApplication.instance)
                target.advertViewer = app.advertViewer
                target.billing = app.billingManager
                target.routing = Routing(target)
                target.languageManager = LanguageManager()
            }
            is CalendarFragment -> target.navigator = Routing(target)
            is DriverDetailsFragment -> target.advertViewer = app.advertViewer
        }
    }
}
