/*
 * Draws a ring chart: callers set a maximum and append coloured values, and each change requests a
 * redraw. onDraw paints a full grey track, then lays the values' arcs clockwise from twelve
 * o'clock, each scaled against the maximum and clipped so that together they never pass one full
 * turn. Values build up across addColoredValues calls until reset clears them.
 */
package com.pelrero.list.items.overview.usage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A ring that shows coloured values as arcs, one after the other from the top, each as its share
 * of the maximum value; the rest of the ring is drawn as a light track.
 */
public class DonutGraph extends View {

    /**
     * In dp; the constructor multiplies it by screen density, e.g. 12 × 2.0 gives a 24 px stroke.
     */
    private static final float STROKE_WIDTH_DP = 12f;
    private static final int TRACK_COLOR = Color.rgb(0xE0, 0xE0, 0xE0);

    private final List<ColoredValue> coloredValues = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private BigDecimal maxValue = BigDecimal.ZERO;

    public DonutGraph(Context context) {
        this(context, null);
    }

    public DonutGraph(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    /** Removes every value and the maximum. */
    public void reset() {
        coloredValues.clear();
        maxValue = BigDecimal.ZERO;
        invalidate();
    }

    public void setMaxValue(BigDecimal maxValue) {
        this.maxValue = maxValue == null ? BigDecimal.ZERO : maxValue;
        invalidate();
    }

    public void addColoredValues(@NonNull List<ColoredValue> values) {
        coloredValues.addAll(values);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the ring's outer
        // edge inside the view.
        float inset = paint.getStrokeWidth() / 2f;
        // The ring is a square of the smaller padded side, centred along the other; e.g. a padded
        // 300×200 area gives size 200 and a left offset of 50.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);

        paint.setColor(TRACK_COLOR);
        canvas.drawArc(bounds, 0f, 360f, false, paint);

        double max = maxValue.doubleValue();
        if (max <= 0) {
            return;
        }
        // Canvas angles grow clockwise from three o'clock, so -90 is twelve o'clock and 270 is the
        // same point one turn later.
        float start = -90f;
        for (ColoredValue coloredValue : coloredValues) {
            // Value 25 of max 100 gives 90 degrees; negatives give 0 and values above max are
            // capped at 360. Once the running start reaches 270, the check below trims the sweep
            // to zero and every later value is skipped.
            float sweep = (float) Math.min(360.0, Math.max(0.0, coloredValue.getValue().doubleValue() / max * 360.0));
            if (start + sweep > 270f) {
                sweep = 270f - start;
            }
            if (sweep <= 0f) {
                continue;
            }
            paint.setColor(coloredValue.getColor());
            canvas.drawArc(bounds, start, sweep, false, paint);
            start += sweep;
        }
    }
}
