/*
 * Pairs a BigDecimal amount with a packed ARGB color int, which is the unit the donut list items
 * hand to their graph as one segment.
 */
package com.pelrero.list.items.overview.usage;

import android.graphics.Color;
import android.support.annotation.NonNull;

import java.math.BigDecimal;

public class ColoredValue {

    private int color;
    private BigDecimal value;

    /**
     * Despite its name, colorID becomes the alpha channel in Color.argb, and each channel is 0 to
     * 255; for example, (255, 255, 0, 0) gives opaque red.
     */
    public ColoredValue(@NonNull BigDecimal value, int colorID, int r, int g, int b) {
        this.value = value;
        this.color = Color.argb(colorID, r, g, b);
    }

    /**
     * Takes a color that is already packed, such as one returned by ContextCompat.getColor.
     */
    public ColoredValue(@NonNull BigDecimal value, int color) {
        this.value = value;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public BigDecimal getValue() {
        return value;
    }
}
