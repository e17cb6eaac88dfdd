/*
 * Value object of four nullable fields, a sign flag and three integers, with field-wise copy,
 * equality, hashing and a colon-separated text form.
 */
package unnamed;

public final class Score implements MutablePairHolder {
   public Boolean sign;
   public Integer major;
   public Integer minor;
   public Integer patch;

   public Score(Boolean sign, Integer major, Integer minor, Integer patch) {
      this.sign = sign;
      this.major = major;
      this.minor = minor;
      this.patch = patch;
   }

   /**
    * The new Score shares the same boxed values as this one.
    */
   @Override
   public final Object copy() {
      return new Score(this.sign, this.major, this.minor, this.patch);
   }

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof Score)) {
         return false;
      } else {
         Score score = (Score)other;
         if(!ErrorUtils.areEqual(this.sign, score.sign)) {
            return false;
         } else if(!ErrorUtils.areEqual(this.major, score.major)) {
            return false;
         } else if(!ErrorUtils.areEqual(this.minor, score.minor)) {
            return false;
         } else {
            return ErrorUtils.areEqual(this.patch, score.patch);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is the plain sum of the four field hashes, with null counting as 0. Example:
      // Score(null, 1, 2, null) hashes to 1 + 2 = 3.
      Boolean sign = this.sign;
      int result = 0;
      int partial;
      if(sign != null) {
         partial = sign.hashCode();
      } else {
         partial = 0;
      }

      Integer part = this.major;
      if(part != null) {
         partial += part.hashCode();
      }

      result = partial;
      part = this.minor;
      if(part != null) {
         result = partial + part.hashCode();
      }

      part = this.patch;
      if(part != null) {
         result += part.hashCode();
      }

      return result;
   }

   @Override
   public final String toString() {
      // The text is the sign, major, minor and patch joined by colons: true prints a minus, false
      // a plus, a null sign a space, and a null number ??. Example: Score(true, 1, null, 3) gives
      // -1:??:3.
      StringBuilder builder = new StringBuilder();
      Boolean sign = this.sign;
      String signText;
      if(sign != null) {
         String symbol;
         if(sign.booleanValue()) {
            symbol = "-";
         } else {
            symbol = "+";
         }

         signText = symbol;
      } else {
         signText = " ";
      }

      builder = builder.append(signText);
      Object part = this.major;
      if(part == null) {
         part = "??";
      }

      builder = builder.append(part).append(':');
      part = this.minor;
      if(part == null) {
         part = "??";
      }

      builder = builder.append(part).append(':');
      Integer patch = this.patch;
      part = patch;
      if(patch == null) {
         part = "??";
      }

      return builder.append(part).toString();
   }
}
