/*
 * Event categories whose toString gives the Google Analytics category text, e.g. Topup sends
 * Topups and SubscriptionPicker sends Subscription Picker.
 */
package com.pelrero.analytics;

enum AnalyticsCategory {

	Login( "Login" ),
	Topup( "Topups" ),
	Service( "Services" ),
	Subscription( "Subscription" ),
	Settings( "Settings" ),
	Invoice( "Invoices" ),
	Request( "Request" ),
	SubscriptionPicker( "Subscription Picker" ),
	More( "More" ),
	;

	private final String name;

	AnalyticsCategory( String name ) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

}
