package com.pelrero.analytics;

/**
 * Logout event constants. They are shared instances that also keep the session dimensions added
 * while sending.
 */
public class LogoutEvent {

	/**
	 * Logout was selected in settings for current user
	 */
	public final static AnalyticsEvent CURRENT_USER = new AnalyticsEvent(AnalyticsCategory.Settings, AnalyticsAction.Click, "Log out current user" );

	/**
	 * Logout was selected in settings for all users
	 */
	public final static AnalyticsEvent ALL_USERS = new AnalyticsEvent(AnalyticsCategory.Settings, AnalyticsAction.Click, "Log out all users" );

}
