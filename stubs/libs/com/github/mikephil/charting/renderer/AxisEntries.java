// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry), written from
// the data-usage bar chart that calls it: works out an axis's label positions for its range.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.components.AxisBase;

final class AxisEntries {
    private AxisEntries() {
    }

    /** A step of 1, 2, 2.5 or 5 times a power of ten, at least raw. */
    static double niceStep(double raw) {
        if (raw <= 0 || Double.isNaN(raw) || Double.isInfinite(raw)) return 1;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 2.5 ? 2.5 : normalized <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    /** Forced labels: exactly labelCount values spread evenly from min to max. Otherwise every step within the range. */
    static void compute(AxisBase axis, float min, float max, double step) {
        int labelCount = axis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            set(axis, new float[0]);
            return;
        }
        if (axis.isForceLabelsEnabled()) {
            float[] entries = new float[labelCount];
            double interval = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) entries[i] = (float) (min + i * interval);
            set(axis, entries);
            return;
        }
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) step = axis.getGranularity();
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) n++;
        float[] entries = new float[n];
        for (int i = 0; i < n; i++) {
            double v = first + i * step;
            entries[i] = Math.abs(v) < step * 1e-6 ? 0f : (float) v;
        }
        set(axis, entries);
    }

    private static void set(AxisBase axis, float[] entries) {
        axis.mEntries = entries;
        axis.mEntryCount = entries.length;
    }
}
