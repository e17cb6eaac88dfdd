package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A grand prix with its sessions ([races]), as the race details screens show it. */
@Parcelize
data class GrandPrix(val id: Long, val title: String, val location: String, val races: List<Race>) : Parcelable
