package v4

import android.os.Parcel
import android.os.Parcelable

/** A driver of the season, with the points scored so far. */
data class Driver(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val number: Int,
    @JvmField val points: Double,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(number)
        dest.writeDouble(points)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Driver> {
            override fun createFromParcel(source: Parcel) =
                Driver(source.readLong(), source.readString()!!, source.readInt(), source.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<Driver>(size)
        }
    }
}
