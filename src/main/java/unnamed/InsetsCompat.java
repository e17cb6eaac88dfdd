/*
 * Immutable left, top, right and bottom inset values, with conversion to and from the platform
 * Insets type. The factories go through of, which returns the shared EMPTY instance for all-zero
 * values. union takes the larger value on each side. Equality and hashing compare all four sides.
 */
package unnamed;

import android.graphics.Insets;

public final class InsetsCompat {
   public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);
   public final int left;
   public final int top;
   public final int right;
   public final int bottom;

   public InsetsCompat(int left, int top, int right, int bottom) {
      super();
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   public static InsetsCompat union(InsetsCompat a, InsetsCompat b) {
      // For example, (10,0,5,0) and (4,8,0,0) give (10,8,5,0).
      return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
   }

   public static InsetsCompat of(int left, int top, int right, int bottom) {
      // All zeros return the shared instance without allocating; any all-zero instance still
      // compares equal to it.
      return left == 0 && top == 0 && right == 0 && bottom == 0? EMPTY : new InsetsCompat(left, top, right, bottom);
   }

   public static InsetsCompat fromInsets(Insets insets) {
      return of(InsetsLeftOutline.getLeft(insets), InsetsOutline.getTop(insets), InsetsOutline.getRight(insets), InsetsOutline.getBottom(insets));
   }

   public final Insets toInsets() {
      int right = this.right;
      int bottom = this.bottom;
      return InsetsFactoryOutline.of(this.left, this.top, right, bottom);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(other != null) {
         Class otherClass = other.getClass();
         if(InsetsCompat.class == otherClass) {
            InsetsCompat insets = (InsetsCompat) other;
            if(this.bottom != insets.bottom) {
               return false;
            }
            if(this.left != insets.left) {
               return false;
            }
            if(this.right != insets.right) {
               return false;
            }
            return this.top == insets.top;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Fields are combined with multiplier 31 in the order left, top, right, bottom. For example,
      // (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810.
      int result = this.left;
      result = result * 31 + this.top;
      result = result * 31 + this.right;
      result = result * 31 + this.bottom;
      return result;
   }

   @Override
   public final String toString() {
      // Produces text such as Insets{left=1, top=2, right=3, bottom=4}; the bottom value and '}'
      // are passed to Outlines.appendClosing to finish it.
      return Outlines.appendClosing(new StringBuilder("Insets{left=").append(this.left).append(", top=").append(this.top).append(", right=").append(this.right)
              .append(", bottom="), this.bottom, '}');
   }
}
