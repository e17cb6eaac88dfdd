/*
 * Handles a calendar-screen click by first letting the interstitial ad show if needed, then
 * logging an analytics event and acting on it. Kind 0 matches buttonId against the add, delete and
 * locked-feature buttons, and any other kind treats buttonId as a list position.
 */
package unnamed

import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.calendar.CalendarFragment

internal suspend fun CalendarFragment.handleCalendarClick(kind: Int, buttonId: Int) {
    advertViewer.showInterstitialAdIfNeeded()

    if (kind == 0) {
        if (buttonId == R.id.addButton) {
            AnalyticsTracker.instance.logEvent("CalendarAddClick", AnalyticsParams.EMPTY)
            viewModel().onAddClick()
        } else if (buttonId == R.id.deleteButton) {
            AnalyticsTracker.instance.logEvent("CalendarRemoveClick", AnalyticsParams.EMPTY)
            viewModel().onDeleteClick()
        } else if (buttonId == R.id.lockedFeatureButton) {
            AnalyticsTracker.instance.logEvent("CalendarPremiumClick", AnalyticsParams.EMPTY)
            routing.navigate(R.id.navigation_billing, routing.arguments.forSource("Calendar"))
        }
    } else {
        // Here buttonId is the position of the selected entry in the list.
        AnalyticsTracker.instance.logEvent("CalendarSelectionClick", AnalyticsParams.EMPTY)
        // Because of getOrNull, an out-of-range position such as 5 in a three-item list does
        // nothing, and an entry whose option is null is also ignored.
        val toggle = viewModel().uiState().items.value.getOrNull(buttonId)
        if (toggle != null) {
            toggle.option?.let {
                viewModel().select(it)
            }
        }
    }
}
