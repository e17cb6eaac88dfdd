package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A session of a grand prix: [id] is its kind (practice1, qualifying, race, ...), [start] in epoch
 * milliseconds, [notifications] the reminder's minutes before the start (null: no reminder), and
 * [results] its finishing order once it has been run.
 */
@Parcelize
data class Race(
    val id: String,
    val name: String,
    val start: Long,
    val notifications: Int?,
    val results: List<RaceResult> = emptyList(),
) : Parcelable
