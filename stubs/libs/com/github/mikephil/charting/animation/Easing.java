// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry), written from
// the data-usage bar chart that calls it: the easing curve of the grow animation.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;

    /** Exponential ease in the first half and ease out in the second. */
    public static final EasingFunction EaseInOutExpo = input -> {
        if (input <= 0f) return 0f;
        if (input >= 1f) return 1f;
        float t = input * 2f;
        if (t < 1f) return 0.5f * (float) Math.pow(2, 10 * (t - 1f));
        return 0.5f * (2f - (float) Math.pow(2, -10 * (t - 1f)));
    };
}
