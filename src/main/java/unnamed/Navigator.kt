/*
 * Navigates with the nav controller of the activity's fragmentContainer, passing the race or
 * article in the arguments bundle.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.quanoria.android.apps.f1calendarandremainder.R

/** Opens the app's screens. */
class Navigator {
    fun toDetailOfRace(context: Context, identifier: Int) {
        // The context must be an Activity or the cast throws; the id is passed as a Long.
        Navigation.findNavController(context as Activity, R.id.fragmentContainer)
            .navigate(R.id.raceDetailsFragment, bundleOf("selectedGrandPriId" to identifier.toLong()))
    }

    /** A news article, in the app. */
    fun toArticleNews(context: Context, uri: Uri) {
        Navigation.findNavController(context as Activity, R.id.fragmentContainer)
            .navigate(R.id.newsDetailsFragment, bundleOf("url" to uri.toString()))
    }

    /** The details of the season shown, from its first grand prix. */
    fun toDetailOffSeason(context: Context) {
        // Passes 0L under the same key that toDetailOfRace uses.
        Navigation.findNavController(context as Activity, R.id.fragmentContainer)
            .navigate(R.id.raceDetailsFragment, bundleOf("selectedGrandPriId" to 0L))
    }
}
