/*
 * The context is App.instance, read again on every access.
 */
package unnamed

import android.content.Context
import com.quanoria.android.apps.f1calendarandremainder.App

/** Where the billing screen's legal texts come from: the app's resources. */
class LegalTexts {
    val context: Context
        get() = App.instance
}
