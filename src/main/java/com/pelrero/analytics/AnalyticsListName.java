/*
 * Product list names whose toString gives the display text, e.g. AllTopups gives All topups, for
 * passing as a product list.
 */
package com.pelrero.analytics;

public enum AnalyticsListName {

	PromotedTopups("Promoted topups"),
	AllTopups("All topups"),
	PromotedServices("Promoted services"),
	AllServices("All Services"),
	;

	private final String name;

	AnalyticsListName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

}
