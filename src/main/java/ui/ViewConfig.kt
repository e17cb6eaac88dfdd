/*
 * A sealed hierarchy of view configs; Screen is its only subclass.
 */
package ui

import unnamed.ScreenEventTypes

/** How a billing library view shows: a screen with its name, orientation and flags. */
sealed class ViewConfig {
    class Screen(val name: String, val type: ScreenEventTypes, val mask: Int) : ViewConfig()
}
