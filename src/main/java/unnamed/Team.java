/*
 * Immutable team record for one year that can be sent through a Parcel, carrying its drivers as a
 * nested list. writeToParcel and CREATOR must keep the same field order: id, name, points, year,
 * then the driver count and each Driver, read back with Driver.CREATOR. equals and hashCode cover
 * all five fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.Driver;

public final class Team implements Parcelable {
    public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel source) {
            // Reads the fields in exactly the order writeToParcel wrote them; any mismatch would
            // shift every later value.
            long id = source.readLong();
            String name = source.readString();
            double points = source.readDouble();
            int year = source.readInt();
            int count = source.readInt();
            // count sizes the list, and a zero count yields an empty list.
            List<Driver> drivers = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                drivers.add(Driver.CREATOR.createFromParcel(source));
            }
            return new Team(id, name, points, year, drivers);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    public final long teamId;

    public final String name;

    public final double points;

    public final int year;
    public final List<Driver> drivers;

    public Team(long id, String name, double points, int year, List<Driver> drivers) {
        // name must not be null; drivers is stored as given, without a null check.
        Objects.requireNonNull(name);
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
                // Points are compared with Double.compare, so NaN equals NaN and 0.0 differs from
                // -0.0, which matches the doubleToLongBits hash.
                if (this.teamId == team.teamId && Objects.equals(this.name, team.name) && Double.compare(this.points, team.points) == 0 && this.year == team.year && this.drivers.equals(team.drivers)) {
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
        // Folds id, name, points, year and drivers with multiplier 31, splitting each long into
        // high and low halves with XOR before narrowing to int.
        int hash = (((int) (id ^ (id >>> 32))) * 31 + this.name.hashCode()) * 31;
        long doubleToLongBits = Double.doubleToLongBits(this.points);
        return this.drivers.hashCode() + ((((hash + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + this.year) * 31);
    }

    @Override
    public final String toString() {
        // The teamId field is labelled id in the text form.
        return "Team(id=" + this.teamId + ", name=" + this.name + ", points=" + this.points + ", year=" + this.year + ", drivers=" + this.drivers + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.teamId);
        dest.writeString(this.name);
        dest.writeDouble(this.points);
        dest.writeInt(this.year);
        // The count goes first so a reader knows how many Driver entries follow; every element
        // must be a Driver.
        dest.writeInt(this.drivers.size());
        for (Driver driver : this.drivers) {
            driver.writeToParcel(dest, flags);
        }
    }
}
