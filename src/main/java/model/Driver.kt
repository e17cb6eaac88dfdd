package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A driver of the season, with the points scored so far. */
@Parcelize
data class Driver(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val number: Int,
    @JvmField val points: Double,
) : Parcelable
