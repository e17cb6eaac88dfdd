package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A driver's result in a session. */
@Parcelize
data class RaceResult(val position: Int, val driver: Driver, val teamName: String, val points: Int) : Parcelable
