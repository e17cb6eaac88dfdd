/*
 * Lazily splits a character sequence into strings at single separator characters, trimming each
 * piece with a character filter and capping the piece count with a limit. hasNext computes the
 * next piece on demand and caches it in nextValue, and next hands it out and marks the iterator as
 * needing another computation. offset marks where the next search starts and becomes -1 once the
 * input is used up.
 */
package unnamed;

import java.util.Iterator;

public final class SplittingIterator implements Iterator {
   public String nextValue;
   public final TextSplitter strategy;
   // 1 = value ready, 2 = needs computing, 3 = done, 4 = computing
   public int state;
   /**
    * Start of the next separator search; -1 means no input remains.
    */
   public int offset;
   public final CharFilter trimmer;
   /**
    * Number of pieces still allowed; at 1, the next piece takes the rest of the input.
    */
   public int limit;
   public final CharSequence toSplit;

   public SplittingIterator(TextSplitter strategy, SplitterConfig config, CharSequence toSplit) {
      this.strategy = strategy;
      this.state = 2;
      this.offset = 0;
      this.trimmer = (CharFilter)config.trimmer;
      this.limit = config.limit;
      this.toSplit = toSplit;
   }

   @Override
   public final boolean hasNext() {
      // Rejects a call made while a piece is still being computed.
      Checks.checkState(this.state != 4);
      // Ordinal 0 returns true at once and ordinal 2 returns false at once; any other state
      // computes the next piece.
      int ordinal = Ordinals.ordinalOf(this.state);
      if(ordinal != 0) {
         if(ordinal != 2) {
            this.state = 4;
            int start = this.offset;

            String value;
            while(true) {
               int end = this.offset;
               if(end == -1) {
                  this.state = 3;
                  value = null;
                  break;
               }

               SeparatorFilter separator = (SeparatorFilter)this.strategy.separator;
               CharSequence sequence = this.toSplit;
               int length = sequence.length();
               Checks.checkPositionIndex(end, length);

               // Scans forward from the offset for the first separator. If none is found, the
               // piece runs to the end and the offset becomes -1; otherwise the next search starts
               // just after the separator. Adjacent separators give empty pieces, so a,,b yields
               // a, an empty string and b.
               while(true) {
                  if(end >= length) {
                     end = -1;
                     break;
                  }

                  if(separator.matches(sequence.charAt(end))) {
                     break;
                  }

                  ++end;
               }

               if(end == -1) {
                  end = sequence.length();
                  this.offset = -1;
               } else {
                  this.offset = end + 1;
               }

               int nextOffset = this.offset;
               if(nextOffset == start) {
                  // empty piece at the start: step past the separator and search again
                  ++nextOffset;
                  this.offset = nextOffset;
                  if(nextOffset > sequence.length()) {
                     this.offset = -1;
                  }

                  continue;
               }

               CharFilter trimmer;
               while(true) {
                  trimmer = this.trimmer;
                  // Trims filter-matching characters from both ends without crossing, so a piece
                  // made only of such characters becomes empty.
                  if(start >= end || !trimmer.matches(sequence.charAt(start))) {
                     break;
                  }

                  ++start;
               }

               while(end > start && trimmer.matches(sequence.charAt(end - 1))) {
                  --end;
               }

               // Example with a comma separator, whitespace trimming and limit 2 on a, b ,c: the
               // first piece is a and limit drops to 1; the second starts at b and runs to the
               // end, giving b ,c with only its outer ends trimmed.
               int remaining = this.limit;
               if(remaining == 1) {
                  // last allowed piece takes the rest of the input
                  end = sequence.length();
                  this.offset = -1;

                  while(end > start && trimmer.matches(sequence.charAt(end - 1))) {
                     --end;
                  }
               } else {
                  this.limit = remaining - 1;
               }

               value = sequence.subSequence(start, end).toString();
               break;
            }

            this.nextValue = value;
            // State 3 is set only when the offset was already -1, so that call returns false and
            // nextValue stays null.
            if(this.state != 3) {
               this.state = 1;
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   @Override
   public final Object next() {
      // next calls hasNext itself, so it works without a prior hasNext; it then resets state to 2
      // and clears the cache so each piece is returned once.
      if(this.hasNext()) {
         this.state = 2;
         String value = this.nextValue;
         this.nextValue = null;
         return value;
      }

      KotlinIntrinsics.throwNoSuchElement();
      return null;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException();
   }
}
