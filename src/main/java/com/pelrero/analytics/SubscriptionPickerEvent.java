/*
 * Holds four shared click events for the subscription picker: opening it, closing it, choosing a
 * subscription and adding more subscriptions. Each is a fixed instance with a fixed label and no
 * extra data.
 */
package com.pelrero.analytics;

public class SubscriptionPickerEvent {
    public static final AnalyticsEvent OPEN = new AnalyticsEvent(AnalyticsCategory.SubscriptionPicker,
            AnalyticsAction.Click, "Open subscription picker");
    public static final AnalyticsEvent CLOSE = new AnalyticsEvent(AnalyticsCategory.SubscriptionPicker,
            AnalyticsAction.Click, "Close subscription picker");
    public static final AnalyticsEvent PICK_SUBSCRIPTION = new AnalyticsEvent(AnalyticsCategory.SubscriptionPicker,
            AnalyticsAction.Click, "Pick subscription");
    public static final AnalyticsEvent ADD_SUBSCRIPTION = new AnalyticsEvent(AnalyticsCategory.SubscriptionPicker,
            AnalyticsAction.Click, "Add more subscriptions");
}
