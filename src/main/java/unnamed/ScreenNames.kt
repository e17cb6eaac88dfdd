/*
 * Holds the details screen's record: its name and a request for portrait on small screens.
 */
package unnamed

/** The screens' names, as analytics logs them. */
object ScreenNames {
    val Details = ScreenInfo("RaceDetailsItemView", ScreenMode.SmallScreenPortrait)
}
