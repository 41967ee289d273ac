/*
 * A mutable holder that pairs a subscription's formatted phone number with its Loadings and their
 * last-updated timestamp. GetPrepaidLoadingsUseCase fills it in two steps, and lastUpdated stays 0
 * until it is set.
 */
package com.pelrero.domain.loadings;

import com.pelrero.data.loadings.Loadings;

public class PrepaidLoadings {
	public String getFormattedPhone() {
		return formattedPhone;
	}

	public void setFormattedPhone(String formattedPhone) {
		this.formattedPhone = formattedPhone;
	}

	protected String formattedPhone;
	private long lastUpdated;
	private Loadings loadings;

	public Loadings getLoadings() {
		return loadings;
	}

	public void setLoadings(Loadings loadings) {
		this.loadings = loadings;
	}

	public long getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(long lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

}
