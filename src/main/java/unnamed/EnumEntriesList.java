/*
 * Read-only random-access list over an array of enum constants. contains, indexOf and lastIndexOf
 * skip scanning: they use the element's ordinal as the array index and then check identity. This
 * relies on entries[k] having ordinal k; a constant stored anywhere else is reported as absent.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumEntriesList extends AbstractReadOnlyList implements EnumList, RandomAccess, Serializable {
    public final Enum[] entries;

    public EnumEntriesList(Enum[] enumArr) {
        super(0);
        // Throws NullPointerException for a null array.
        enumArr.getClass();
        this.entries = enumArr;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum entry = (Enum) obj;
        Enum[] elements = this.entries;
        // Identity (==) rather than equals, so a constant from another enum that happens to share
        // the ordinal does not match.
        return ((Enum) ArrayAccess.getOrNull(entry.ordinal(), elements)) == entry;
    }

    @Override
    public final Object get(int i) {
        ReadOnlyListCompanion companion = AbstractReadOnlyList.Companion;
        Enum[] enumArr = this.entries;
        int length = enumArr.length;
        companion.getClass();
        // The bounds check runs before array access, so a bad index fails through
        // ReadOnlyListCompanion rather than as a raw array error.
        ReadOnlyListCompanion.checkElementIndex(i, length);
        return enumArr[i];
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) obj;
        int ordinal = entry.ordinal();
        if (((Enum) ArrayAccess.getOrNull(ordinal, this.entries)) == entry) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) obj;
        int ordinal = entry.ordinal();
        if (((Enum) ArrayAccess.getOrNull(ordinal, this.entries)) == entry) {
            return ordinal;
        }
        return -1;
    }
}
