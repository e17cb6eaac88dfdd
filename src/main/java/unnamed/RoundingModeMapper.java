/*
 * Maps each RoundingMode ordinal to a case number from 1 to 8 for use in switch statements.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class RoundingModeMapper {
    /**
     * Sized by the enum's own value count, one slot per constant. For example, UNNECESSARY's slot
     * holds 1 and HALF_DOWN's holds 8.
     */
    public static final int[] caseByOrdinal = new int[RoundingMode.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            caseByOrdinal[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[RoundingMode.FLOOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[RoundingMode.CEILING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[RoundingMode.DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[RoundingMode.UP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[RoundingMode.HALF_EVEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[RoundingMode.HALF_DOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
