// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry), written from
// the data-usage bar chart that calls it: the chart's data: its bar data sets and the bar width (in x units).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * getYMax, getYMin, getXMin and getXMax scan the sets on every call and give 0 when no set with
 * entries matches; the library's BarData caches these in calcMinMax and gives -Float.MAX_VALUE or
 * Float.MAX_VALUE when empty, and one axis without data falls back to the other.
 */
public class BarData {

    private final List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        mDataSets = dataSets != null ? dataSets : new ArrayList<>();
    }

    public List<IBarDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public void setDrawValues(boolean enabled) {
        for (IBarDataSet set : mDataSets) set.setDrawValues(enabled);
    }

    public void setHighlightEnabled(boolean enabled) {
        for (IBarDataSet set : mDataSets) set.setHighlightEnabled(enabled);
    }

    /** True when every data set can be highlighted. */
    public boolean isHighlightEnabled() {
        for (IBarDataSet set : mDataSets) if (!set.isHighlightEnabled()) return false;
        return true;
    }

    public int getEntryCount() {
        int count = 0;
        for (IBarDataSet set : mDataSets) count += set.getEntryCount();
        return count;
    }

    /** The largest y of all entries (0 without entries). */
    public float getYMax() {
        return getYMax(null);
    }

    public float getYMin() {
        return getYMin(null);
    }

    /** Of the data sets on that axis only (all sets for null). */
    public float getYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (IBarDataSet set : mDataSets) {
            if (set.getEntryCount() > 0 && (axis == null || set.getAxisDependency() == axis)) max = Math.max(max, set.getYMax());
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        for (IBarDataSet set : mDataSets) {
            if (set.getEntryCount() > 0 && (axis == null || set.getAxisDependency() == axis)) min = Math.min(min, set.getYMin());
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public boolean hasDataOn(YAxis.AxisDependency axis) {
        for (IBarDataSet set : mDataSets) if (set.getEntryCount() > 0 && set.getAxisDependency() == axis) return true;
        return false;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (IBarDataSet set : mDataSets) if (set.getEntryCount() > 0) min = Math.min(min, set.getXMin());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (IBarDataSet set : mDataSets) if (set.getEntryCount() > 0) max = Math.max(max, set.getXMax());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public BarEntry getEntryForHighlight(Highlight highlight) {
        IBarDataSet set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
    }
}
