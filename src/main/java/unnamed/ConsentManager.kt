package unnamed

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.quanoria.android.apps.f1calendarandremainder.App

/** The app's consent to ads, kept by the User Messaging Platform. */
object ConsentManager {
    @JvmStatic
    fun getConsentInformation(): ConsentInformation = UserMessagingPlatform.getConsentInformation(App.instance)
}
