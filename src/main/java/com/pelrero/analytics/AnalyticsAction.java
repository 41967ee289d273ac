/*
 * Event actions whose toString gives the text sent as the Google Analytics action, e.g.
 * OnCompleted sends Completed.
 */
package com.pelrero.analytics;

enum AnalyticsAction {

	Initiated("Initiated"),
	OnCompleted("Completed"),
	OnError("Error"),
	Click( "Click" ),
	;

	private final String name;

	AnalyticsAction( String name ) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

}
