/*
 * A mutable pair of inclusive int bounds used for IVs, EVs and computed stats. It parses from and
 * writes to "min-max" text, shows a fixed value as one number, and can be shifted or summed in
 * place.
 */
package zap.pokebreeder.stats;

public class StatRange {

    private int min;
    private int max;

    public StatRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    // Parses "min-max" or a single fixed value; unparsable numbers give 0-0
    public static StatRange parseRange(String encodedRange) {
        String[] parsedEncodedRange;
        try {
            // Only the first two pieces of the split are used; "-5" splits into an empty piece and
            // "5", so the empty parse fails and gives 0-0. A null argument throws
            // NullPointerException, which is not caught.
            parsedEncodedRange = encodedRange.split("-");
            if(parsedEncodedRange.length == 1)
                return new StatRange(Integer.parseInt(parsedEncodedRange[0]), Integer.parseInt(parsedEncodedRange[0]));

            return new StatRange(Integer.parseInt(parsedEncodedRange[0]), Integer.parseInt(parsedEncodedRange[1]));
        } catch (NumberFormatException ignored) {

        }
        return new StatRange(0, 0);
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * Changes this object in place, adding each bound of the argument to the matching bound.
     */
    public void addRange(StatRange range) {
        min += range.min;
        max += range.max;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Always writes both bounds, so 31 is written as "31-31", a form that parseRange reads back.
     */
    public String toRangeString() {
        return min + "-" + max;
    }

    /**
     * Shifts both bounds for display without changing the object; 10-12 with offset 3 shows "13 -
     * 15", and 5-5 shows "8".
     */
    public String formatWithOffset(int offset) {
        int offsetMin = min + offset;
        int offsetMax = max + offset;
        return (offsetMin == offsetMax) ? offsetMin + "" : offsetMin + " - " + offsetMax;
    }

    public void offsetBy(int val) {
        min += val;
        max += val;
    }

    public boolean isFixed() {
        return min == max;
    }

    /**
     * Works even if min exceeds max; a range of 5-3 gives [3, 4, 5].
     */
    public Integer[] valuesBetween() {
        int start = Math.min(min, max);
        int end = Math.max(min, max);

        Integer[] values = new Integer[end-start+1];
        for(int i = start, valueIndex = 0; i <= end; i++, valueIndex++) {
            values[valueIndex] = i;
        }
        return values;
    }

    @Override
    public String toString() {
        if (min == max)
            return min + "";
        return min + " - " + max;
    }
}
