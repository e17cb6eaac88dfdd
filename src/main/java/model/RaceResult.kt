package model

import android.os.Parcel
import android.os.Parcelable
import v4.Driver

/** A driver's result in a session. */
data class RaceResult(val position: Int, val driver: Driver, val teamName: String, val points: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        driver.writeToParcel(dest, flags)
        dest.writeString(teamName)
        dest.writeInt(points)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RaceResult> {
            override fun createFromParcel(source: Parcel) =
                RaceResult(source.readInt(), Driver.CREATOR.createFromParcel(source), source.readString()!!, source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<RaceResult>(size)
        }
    }
}
