// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry), written from
// the data-usage bar chart that calls it: one bar. The chart here makes single-value bars only, so a bar is never stacked and its one
// segment spans 0..y.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public boolean isStacked() {
        return false;
    }

    /** The sum of the positive values (for a single value: y, or 0 when negative). */
    public float getPositiveSum() {
        return Math.max(getY(), 0f);
    }

    /** The size of the sum of the negative values. */
    public float getNegativeSum() {
        return Math.abs(Math.min(getY(), 0f));
    }

    /** The value range of each stack segment: none for a single-value bar. */
    public Range[] getRanges() {
        return new Range[0];
    }
}
