/*
 * Mutable pair of nullable Integers with value equality, a copy method and a text form. equals and
 * hashCode treat null as a value: two pairs match when each side is equal or both are null, and a
 * null side hashes as 0.
 */
package unnamed;

public final class MutableIntPair implements Copyable, MutablePairHolder {
   public Integer first;
   public Integer second;

   public MutableIntPair(Integer first, Integer second) {
      super();
      this.first = first;
      this.second = second;
   }

   @Override
   public final Integer getFirst() {
      return this.first;
   }

   @Override
   public final Integer getSecond() {
      return this.second;
   }

   @Override
   public final Object copy() {
      // The copy is a separate pair, so later setFirst or setSecond calls on one do not change the
      // other.
      return new MutableIntPair(this.first, this.second);
   }

   @Override
   public final void setFirst(Integer first) {
      this.first = first;
   }

   @Override
   public final void setSecond(Integer second) {
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      // The mutable fields feed equals and hashCode, so changing a pair while it is a hash-set
      // member or map key leaves it in the wrong bucket.
      return other instanceof MutableIntPair && Intrinsics.areEqual(this.first, ((MutableIntPair) other).first) && Intrinsics.areEqual(this.second, ((MutableIntPair) other).second);
   }

   @Override
   public final int hashCode() {
      Integer value = this.first;
      int secondHash = 0;
      int firstHash;
      if (value == null) {
         firstHash = 0;
      } else {
         firstHash = value.hashCode();
      }

      value = this.second;
      if (value != null) {
         secondHash = value.hashCode();
      }

      // For example, first 2 and second null give 2*31+0 = 62.
      return firstHash * 31 + secondHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      Object first = this.first;
      // A null side prints as ??; for example, (5, null) gives 5-??.
      StringBuilder withFirst = builder.append(first == null ? "??" : first).append('-');
      Integer second = this.second;
      return withFirst.append(second != null ? (Object) second : "??").toString();
   }
}
