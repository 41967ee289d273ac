/*
 * Holds one shared click event, in the More category, for opening the store review.
 */
package com.pelrero.analytics;

public class MoreEvent {
    public static final AnalyticsEvent FEEDBACK = new AnalyticsEvent(AnalyticsCategory.More,
            AnalyticsAction.Click, "Open store to review");
}
