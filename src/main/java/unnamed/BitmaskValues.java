package unnamed;

/** Int values stored by index, with a mask of the indexes that are set. */
public final class BitmaskValues {
    public final int[] values;
    public int presentMask;

    public BitmaskValues() {
      values = new int[10];
    }

    public final void setValueAt(int index, int value) {
      // Indexes outside 0..9 are ignored, so 1 << index never exceeds bit 9.
      if (index >= 0 && index < values.length) {
        presentMask |= (1 << index);
        values[index] = value;
      }
    }

    // Returns the value at index 4 if it is set, else 65535.
    public final int getLimit() {
      // 0x10 is 1 << 4, the presence bit for index 4.
      return (presentMask & 0x10) != 0
          ? values[4]
          : 65535;
    }
  }
