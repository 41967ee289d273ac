// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry), written from
// the data-usage bar chart that calls it: the value range of a stack segment.
package com.github.mikephil.charting.highlight;

public final class Range {
    public final float from;
    public final float to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
