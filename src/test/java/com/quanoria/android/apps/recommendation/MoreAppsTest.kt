/*
 * Robolectric tests of the recommendation flow. The first loads the catalog through
 * RecommendationRepository twice, the second time after the AppRule server is stopped. The second
 * passes the loaded appsInfo to MainActivity as an intent extra and checks that a tapped row
 * starts a view intent.
 */
package com.quanoria.android.apps.recommendation

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.quanoria.android.apps.AppRule
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.recommendation.lib.android.view.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.RecommendationRepository

@RunWith(RobolectricTestRunner::class)
class MoreAppsTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun theCatalogIsFetchedOnceInSevenDaysAndBlankAppsAreLeftOut() {
        val repository = RecommendationRepository()
        assertEquals(Result.success(true), runBlocking { repository.loadApps() })
        assertEquals(listOf("Weather Radar", "Football Fixtures", "Cycling Calendar"), repository.appsInfo!!.map { it.name })

        // The second repository loads with the server stopped, yet it is expected to end with
        // equal appsInfo and with success(false) instead of the first load's true.
        app.server?.stop()
        val again = RecommendationRepository()
        assertEquals(Result.success(false), runBlocking { again.loadApps() })
        assertEquals(repository.appsInfo, again.appsInfo)
    }

    @Test
    fun theListShowsTheAppsAndATapOpensTheStoreLink() {
        val repository = RecommendationRepository()
        runBlocking { repository.loadApps() }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putParcelableArrayListExtra("appsInfo", repository.appsInfo)
        // setup() takes the activity through create, start, resume and visible, so the list is
        // laid out and has view holders.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(3, list.adapter!!.itemCount)
        // Position 1 is the second app, Football Fixtures in the first test's order.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://apps.example.org/go/football", opened.dataString)
    }
}
