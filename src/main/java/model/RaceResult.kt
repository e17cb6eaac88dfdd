package model

import android.os.Parcel
import android.os.Parcelable

/** A driver's result in a session. */
data class RaceResult(
    val position: Int,
    val driverId: String,
    val driverName: String,
    val teamName: String,
    val points: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeString(driverId)
        dest.writeString(driverName)
        dest.writeString(teamName)
        dest.writeInt(points)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RaceResult> {
            override fun createFromParcel(source: Parcel) = RaceResult(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<RaceResult>(size)
        }
    }
}
