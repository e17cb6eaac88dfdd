package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

/**
 * CREATOR must read the fields in the exact order writeToParcel writes them.
 */
public final class Team implements Parcelable {
    public static final Parcelable.Creator<Team> CREATOR = new IndexedCreator(25);

    public final long teamId;

    public final String name;

    public final double points;

    public final int year;
    public final List drivers;

    public Team(long id, String name, double points, int year, List drivers) {
        // name must not be null; the other references are not checked here.
        name.getClass();
        this.teamId = id;
        this.name = name;
        this.points = points;
        this.year = year;
        this.drivers = drivers;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Team) {
                Team team = (Team) obj;
                // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches
                // the doubleToLongBits used in hashCode.
                if (this.teamId == team.teamId && ErrorUtils.areEqual(this.name, team.name) && Double.compare(this.points, team.points) == 0 && this.year == team.year && this.drivers.equals(team.drivers)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.teamId;
        // The id and the points bits are each folded by XOR of their high and low 32-bit halves,
        // as Long.hashCode does.
        int hash = HashCodes.mix(((int) (id ^ (id >>> 32))) * 31, 31, this.name);
        long doubleToLongBits = Double.doubleToLongBits(this.points);
        return this.drivers.hashCode() + ((((hash + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + this.year) * 31);
    }

    @Override
    public final String toString() {
        return "Team(id=" + this.teamId + ", name=" + this.name + ", points=" + this.points + ", year=" + this.year + ", drivers=" + this.drivers + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        dest.writeLong(this.teamId);
        dest.writeString(this.name);
        dest.writeDouble(this.points);
        dest.writeInt(this.year);
        // The count goes first so a reader knows how many TeamDriver entries follow; every element
        // must be a TeamDriver.
        dest.writeInt(this.drivers.size());
        Iterator it = this.drivers.iterator();
        while (it.hasNext()) {
            ((TeamDriver) it.next()).writeToParcel(dest, flags);
        }
    }
}
