/*
 * Builds lookup tables for hex encoding and decoding once, when the class loads. The pair tables
 * map a byte value to its two hex digit characters packed into one int. The decode tables map a
 * character code to its digit value, with -1 for any character that is not a hex digit. Only the
 * lowercase pair table and the long decode table are stored in fields.
 */
package unnamed;

public abstract class HexTables {
   public static final int[] hexPairsLower;
   public static final long[] hexDecodeTable;

   static {
      // Each entry packs the two hex digits of a byte: the high digit in bits 8-15, the low digit in bits 0-7
      int[] lowerPairs = new int[256];
      for (int value = 0; value < 256; value++) {
         // Example: value 0xA7 gives 'a' (0x61) shifted to 0x6100, ORed with '7' (0x37), so the
         // entry is 0x6137.
         int high = "0123456789abcdef".charAt(value >> 4) << 8;
         lowerPairs[value] = "0123456789abcdef".charAt(value & 0xf) | high;
      }
      hexPairsLower = lowerPairs;

      int[] upperPairs = new int[256];
      for (int value = 0; value < 256; value++) {
         int high = "0123456789ABCDEF".charAt(value >> 4) << 8;
         upperPairs[value] = "0123456789ABCDEF".charAt(value & 0xf) | high;
      }

      int[] intDecodeTable = new int[256];
      for (int index = 0; index < 256; index++) {
         // -1 marks every index that is not a hex digit character.
         intDecodeTable[index] = -1;
      }
      for (int digit = 0; digit < "0123456789abcdef".length(); digit++) {
         intDecodeTable["0123456789abcdef".charAt(digit)] = digit;
      }
      // The uppercase pass comes after the lowercase one, but letters use separate indices, so 'f'
      // (102) and 'F' (70) both decode to 15; digits 0-9 are written twice with the same value.
      for (int digit = 0; digit < "0123456789ABCDEF".length(); digit++) {
         intDecodeTable["0123456789ABCDEF".charAt(digit)] = digit;
      }

      long[] longDecodeTable = new long[256];
      for (int index = 0; index < 256; index++) {
         // The long table keeps the same layout, with -1L for non-hex characters.
         longDecodeTable[index] = -1L;
      }
      for (int digit = 0; digit < "0123456789abcdef".length(); digit++) {
         longDecodeTable["0123456789abcdef".charAt(digit)] = digit;
      }
      for (int digit = 0; digit < "0123456789ABCDEF".length(); digit++) {
         longDecodeTable["0123456789ABCDEF".charAt(digit)] = digit;
      }
      hexDecodeTable = longDecodeTable;
   }
}
