/*
 * Describes a screen for analytics by its name and the orientation it wants, and turns that mode
 * into a request to the activity's orientation manager. Any mode other than SmallScreenPortrait
 * leaves the orientation free, and so does a null mode.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.quanoria.android.apps.base.ui.lib.android.fragment.OrientationManagerImpl
import orientation.OrientationMode

/** A screen's name, as analytics logs it. */
interface ScreenName {
    val name: String
}

/** How a screen wants to be shown. */
enum class ScreenEventTypes {
    SmallScreenPortrait,
}

/**
 * A screen's name and mode. The mode defaults to null, so such a screen is left free to rotate.
 */
data class ScreenInfo(override val name: String, val screenMode: ScreenEventTypes? = null, val mask: Int = 0) : ScreenName

typealias ScreenMode = ScreenEventTypes

typealias ScreenType = ScreenEventTypes

/** Asks the activity's orientation manager for a screen of [mode]: portrait on a phone for SmallScreenPortrait, else free. */
fun Fragment.requestScreenOrientation(mode: ScreenEventTypes?) = OrientationManagerImpl.of(requireActivity()).updateOrientation(
    if (mode == ScreenEventTypes.SmallScreenPortrait) OrientationMode.PortraitOnPhone else OrientationMode.Unspecified
)
