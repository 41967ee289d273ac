/*
 * Named colour values kept as plain string constants; each constant's value is its own name, such
 * as BLUE.
 */
package com.pelrero.data.subscription;

import android.support.annotation.Keep;

@Keep
public interface SubscriptionColors {
    String BLUE = "BLUE";
    String CYAN = "CYAN";
    String RED = "RED";
    String LIGHT_GREEN = "LIGHT_GREEN";
    String GREEN = "GREEN";
    String PURPLE = "PURPLE";
    String DEEP_PURPLE = "DEEP_PURPLE";
    String PINK = "PINK";
    String ORANGE = "ORANGE";
}
