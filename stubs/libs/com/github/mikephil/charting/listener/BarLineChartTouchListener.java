// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry), written from
// the data-usage bar chart that calls it: the chart's touch handling: touching or dragging over the chart selects the bar under the finger.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.highlight.Highlight;

public class BarLineChartTouchListener implements View.OnTouchListener {

    protected final BarChart mChart;
    /** The chart does not zoom or pan; the matrix is kept for that reason only. */
    protected final Matrix mMatrix;
    protected final float mDragTriggerDist;

    public BarLineChartTouchListener(BarChart chart, Matrix touchMatrix, float dragTriggerDistance) {
        mChart = chart;
        mMatrix = touchMatrix;
        mDragTriggerDist = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                Highlight[] current = mChart.getHighlighted();
                boolean same = h != null && current != null && current.length > 0 && h.equalTo(current[0]);
                if (h != null && !same) mChart.highlightValue(h, true);
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (v != null) v.performClick();
                return true;
            default:
                return true;
        }
    }
}
