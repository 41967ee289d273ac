/*
 * Holds a Google Analytics Tracker injected by Dagger through the constructor.
 */
package com.pelrero.analytics;

import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

public class AnalyticsHelper {

	private final Tracker tracker;

	@Inject
	public AnalyticsHelper(Tracker tracker) {
		this.tracker = tracker;
	}

}
