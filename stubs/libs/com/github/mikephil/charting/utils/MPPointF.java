// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry), written from
// the data-usage bar chart that calls it: a point in pixels.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "MPPointF(" + x + ", " + y + ")";
    }
}
