/*
 * Declares settings-category analytics events for favorite-subscription clicks and for the
 * set-alias flow's start, completion and failure. The alias events share one label, and a factory
 * builds a new error event carrying the caller's message.
 */
package com.pelrero.analytics;

public class SettingsEvent {
    public static final AnalyticsEvent SET_FAVORITE = new AnalyticsEvent(AnalyticsCategory.Settings,
            AnalyticsAction.Click, "Set as favorite subscription");
    public static final AnalyticsEvent REMOVE_FAVORITE = new AnalyticsEvent(AnalyticsCategory.Settings,
            AnalyticsAction.Click, "Remove as favorite subscription");
    /**
     * Must stay above the constants that read it: it is not final, so static fields initialize in
     * textual order and a later declaration would leave those labels null.
     */
    private static String SET_ALIAS_LABEL = "Set alias";
    public static final AnalyticsEvent SET_ALIAS_INITIATED = new AnalyticsEvent(AnalyticsCategory.Settings,
            AnalyticsAction.Initiated, SET_ALIAS_LABEL);
    public static final AnalyticsEvent SET_ALIAS_COMPLETED = new AnalyticsEvent(AnalyticsCategory.Settings,
            AnalyticsAction.OnCompleted, SET_ALIAS_LABEL);
    /**
     * Public; newSetAliasErrorEvent returns a separate event with the same category, action and label.
     */
    public static final AnalyticsEvent SET_ALIAS_ERROR = new AnalyticsEvent(AnalyticsCategory.Settings,
            AnalyticsAction.OnError, SET_ALIAS_LABEL);

    public static AnalyticsEvent newSetAliasErrorEvent(String errorMessage) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Settings,
                AnalyticsAction.OnError, SET_ALIAS_LABEL);
        event.addCustomDimension(CustomDimension.ErrorMessage, errorMessage);
        return event;
    }
}
