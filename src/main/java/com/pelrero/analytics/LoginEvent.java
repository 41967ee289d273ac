/*
 * An AnalyticsEvent that also has a Fabric form, so login events go to Fabric Answers as well as
 * Google Analytics.
 */
package com.pelrero.analytics;

import com.crashlytics.android.answers.CustomEvent;

public class LoginEvent extends AnalyticsEvent {


	public LoginEvent( AnalyticsCategory category, AnalyticsAction action, String label ) {
		super( category, action, label );
	}

	public LoginEvent( AnalyticsCategory category, String action, String label ) {
		super( category, action, label );
	}

	@Override
	public CustomEvent asFabricEvent() {
		return new CustomEvent( getLabel() + " - " + getAction() );
	}

}
