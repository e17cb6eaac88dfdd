/*
 * Rebuilds the race details arguments from a bundle: a missing selectedGrandPriId reads as 0L and
 * a missing position as 0.
 */
package com.quanoria.android.apps.f1calendarandremainder.ui.details

import android.os.Bundle

/** The race details destination's arguments, as Safe Args writes them. */
class RaceDetailsFragmentArgs(val selectedGrandPriId: Long, val position: Int = 0) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RaceDetailsFragmentArgs(
            bundle.getLong("selectedGrandPriId"),
            bundle.getInt("position", 0),
        )
    }
}
