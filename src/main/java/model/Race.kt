package model

import android.os.Parcel
import android.os.Parcelable

/**
 * A session of a grand prix: [id] is its kind (practice1, qualifying, race, ...), [start] in epoch
 * milliseconds, [notifications] the reminder's minutes before the start (null: no reminder), and
 * [results] its finishing order once it has been run.
 */
data class Race(
    val id: String,
    val name: String,
    val start: Long,
    val notifications: Int?,
    val results: List<RaceResult> = emptyList(),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeLong(start)
        dest.writeValue(notifications)
        dest.writeTypedList(results)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Race> {
            override fun createFromParcel(source: Parcel) = Race(
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readValue(Int::class.java.classLoader) as Int?,
                source.createTypedArrayList(RaceResult.CREATOR)!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<Race>(size)
        }
    }
}
