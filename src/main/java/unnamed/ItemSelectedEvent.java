/*
 * Parcelable event carrying a selected item position. Equality, hash and parcel contents all
 * depend only on that one int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemSelectedEvent implements AppEvent {
    /**
     * writeToParcel writes just one int, so this creator must read back exactly that int.
     */
    public static final Parcelable.Creator<ItemSelectedEvent> CREATOR = new IndexedParcelCreator(7);

    public final int itemPosition;

    public ItemSelectedEvent(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.itemPosition);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return StringConcat.wrap(this.itemPosition, "ItemSelected(itemPosition=", ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemSelectedEvent)) {
            return false;
        }
        ItemSelectedEvent that = (ItemSelectedEvent) other;
        return this.itemPosition == that.itemPosition;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Throws NullPointerException right away when dest is null.
        dest.getClass();
        dest.writeInt(this.itemPosition);
    }

}
