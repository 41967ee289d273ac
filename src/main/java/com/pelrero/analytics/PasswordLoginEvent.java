/*
 * Provides login-category analytics events for the password sign-in flow, each built as a
 * LoginEvent and shared as a static instance. The show, hide and create-password clicks carry
 * their own labels, while initiated, completed and error share one label constant.
 */
package com.pelrero.analytics;

public class PasswordLoginEvent {
    private static final String PASSWORD_LABEL = "Password";

    public static final AnalyticsEvent CREATE_NEW_PASSWORD_CLICKED_SMS =
            new LoginEvent(AnalyticsCategory.Login,
                    AnalyticsAction.Click, "Create Password - Clicked SMS link");
    public static final AnalyticsEvent INITIATED = new LoginEvent(AnalyticsCategory.Login,
            AnalyticsAction.Initiated, PASSWORD_LABEL);
    public static final AnalyticsEvent COMPLETED = new LoginEvent(AnalyticsCategory.Login,
            AnalyticsAction.OnCompleted, PASSWORD_LABEL);
    public static final AnalyticsEvent SHOW_PASSWORD = new LoginEvent(AnalyticsCategory.Login,
            AnalyticsAction.Click, "Password - Show password");
    public static final AnalyticsEvent HIDE_PASSWORD = new LoginEvent(AnalyticsCategory.Login,
            AnalyticsAction.Click, "Password - Hide password");
    public static final AnalyticsEvent CREATE_NEW_PASSWORD = new LoginEvent(AnalyticsCategory.Login,
            AnalyticsAction.Click, "Password - Create new password");
    private static final AnalyticsEvent ERROR = new LoginEvent(AnalyticsCategory.Login,
            AnalyticsAction.OnError, PASSWORD_LABEL);

    /**
     * Every call returns the same static ERROR object with the given message added to it as an
     * ErrorMessage custom dimension, so the object handed out by one call is the same one handed
     * out by the next.
     */
    public static AnalyticsEvent newErrorEvent(String errorMessage) {
        AnalyticsEvent event = PasswordLoginEvent.ERROR;
        event.addCustomDimension(CustomDimension.ErrorMessage, errorMessage);
        return event;
    }
}
