// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry), written from
// the data-usage bar chart that calls it: maps values (x, y) to pixels inside the content rectangle and back.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private float mXMin = 0f, mXRange = 1f, mYMin = 0f, mYRange = 1f;
    private boolean mInverted = false;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** The value range shown: x from xChartMin over deltaX, y from yChartMin over deltaY. An empty range counts as 1. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = finite(xChartMin, 0f);
        mXRange = deltaX > 0f && !Float.isInfinite(deltaX) ? deltaX : 1f;
        mYMin = finite(yChartMin, 0f);
        mYRange = deltaY > 0f && !Float.isInfinite(deltaY) ? deltaY : 1f;
    }

    public void prepareMatrixOffset(boolean inverted) {
        mInverted = inverted;
    }

    private static float finite(float v, float fallback) {
        return Float.isNaN(v) || Float.isInfinite(v) ? fallback : v;
    }

    public float xValueToPixel(float x) {
        return mViewPortHandler.contentLeft() + (x - mXMin) / mXRange * mViewPortHandler.contentWidth();
    }

    public float yValueToPixel(float y) {
        float fraction = (y - mYMin) / mYRange;
        return mInverted
                ? mViewPortHandler.contentTop() + fraction * mViewPortHandler.contentHeight()
                : mViewPortHandler.contentBottom() - fraction * mViewPortHandler.contentHeight();
    }

    public float pixelToXValue(float px) {
        float width = mViewPortHandler.contentWidth();
        return width <= 0f ? mXMin : mXMin + (px - mViewPortHandler.contentLeft()) / width * mXRange;
    }

    /** pts holds x, y pairs; each is replaced by its pixel position. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xValueToPixel(pts[i]);
            pts[i + 1] = yValueToPixel(pts[i + 1]);
        }
    }

    public void rectValueToPixel(RectF r) {
        r.left = xValueToPixel(r.left);
        r.right = xValueToPixel(r.right);
        r.top = yValueToPixel(r.top);
        r.bottom = yValueToPixel(r.bottom);
    }

    /** As rectValueToPixel, with the y values first scaled by the animation phase. */
    public void rectToPixelPhase(RectF r, float phaseY) {
        r.top *= phaseY;
        r.bottom *= phaseY;
        rectValueToPixel(r);
    }
}
