/*
 * Maps each custom dimension to the index passed to the Google Analytics EventBuilder, from
 * NumberOfSubscriptions at 1 to SubscriptionName at 6.
 */
package com.pelrero.analytics;

enum CustomDimension {

	NumberOfSubscriptions(1),
	CustomerType(2),
	NumberOfLoggedInUsers(3),
	ErrorMessage(4),
	ProductOffer(5),
	SubscriptionName(6);

	private final int dimension;

	CustomDimension(int value) {
		this.dimension = value;
	}

	public int getValue() {
		return dimension;
	}

}
