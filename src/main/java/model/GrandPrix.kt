package model

import android.os.Parcel
import android.os.Parcelable

/** A grand prix with its sessions ([races]), as the race details screens show it. */
data class GrandPrix(val id: Long, val title: String, val location: String, val races: List<Race>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(location)
        dest.writeTypedList(races)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GrandPrix> {
            override fun createFromParcel(source: Parcel) = GrandPrix(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.createTypedArrayList(Race.CREATOR)!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<GrandPrix>(size)
        }
    }
}
