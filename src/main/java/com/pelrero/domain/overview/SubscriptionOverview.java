/*
 * A mutable view model for one subscription. It holds display fields (owner, phone, plan name,
 * last-updated text, days left), the Subscription itself, top-up offers, roaming-blocking service
 * names, and a failure slot through Failable. GetSubscriptionOverviewUseCase fills it in; any
 * field left unset keeps its default value of null or 0.
 */
package com.pelrero.domain.overview;

import com.pelrero.data.common.Failable;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.domain.topup.Topup;

import java.util.List;

public class SubscriptionOverview implements Failable {
	protected String subscriptionOwner;
	protected String formattedPhoneNumber;
	protected String lastUpdatedDate;
	private Subscription subscription;
	private Throwable failure;
	/**
	 * Written by setDaysLeftUntilDataRefill and read by getDaysLeftOfBillingPeriod. It is -1 when
	 * the supplied value was null and 0 when no setter was called.
	 */
	protected int daysLeftOfBillingPeriod;
	private String subscriptionName;
	private List<Topup> topups;

	private String roamingBlockingServiceName;
	private String roamingVoiceBlockingServiceName;

	public String getSubscriptionOwner() {
		return subscriptionOwner;
	}

	public void setSubscriptionOwner(String subscriptionOwner) {
		this.subscriptionOwner = subscriptionOwner;
	}

	public String getFormattedPhoneNumber() {
		return formattedPhoneNumber;
	}

	public void setFormattedPhoneNumber(String formattedPhoneNumber) {
		this.formattedPhoneNumber = formattedPhoneNumber;
	}

	public int getDaysLeftOfBillingPeriod() {
		return daysLeftOfBillingPeriod;
	}

	/**
	 * Maps null to -1 and otherwise unboxes the value, so 12 is stored as 12.
	 */
	public void setDaysLeftUntilDataRefill(Integer daysLeftOfBillingPeriod) {
		this.daysLeftOfBillingPeriod = daysLeftOfBillingPeriod == null ? -1
				: daysLeftOfBillingPeriod;
	}

	public String getLastUpdatedDate() {
		return lastUpdatedDate;
	}

	public void setLastUpdatedDate(String lastUpdatedDate) {
		this.lastUpdatedDate = lastUpdatedDate;
	}

	public void setSubscriptionName(String subscriptionName) {
		this.subscriptionName = subscriptionName;
	}

	public String getSubscriptionName() {
		return subscriptionName;
	}

	public Subscription getSubscription() {
		return subscription;
	}

	public void setSubscription(Subscription subscription) {
		this.subscription = subscription;
	}

	/**
	 * Holds an error next to the data instead of ending the stream. The use case copies it from
	 * the Subscription.
	 */
	@Override
	public void setFailure(Throwable throwable) {
		this.failure = throwable;
	}

	@Override
	public Throwable getFailure() {
		return failure;
	}

	public String getRoamingBlockingServiceName() {
		return roamingBlockingServiceName;
	}

	public void setRoamingBlockingServiceName(String roamingBlockingServiceName) {
		this.roamingBlockingServiceName = roamingBlockingServiceName;
	}

	public String getRoamingVoiceBlockingServiceName() {
		return roamingVoiceBlockingServiceName;
	}

	public void setRoamingVoiceBlockingServiceName(
			String roamingVoiceBlockingServiceName) {
		this.roamingVoiceBlockingServiceName = roamingVoiceBlockingServiceName;
	}

	/**
	 * Stores the caller's list reference directly, so later changes to that list show through
	 * getTopups.
	 */
	public void setTopups(List<Topup> topups) {
		this.topups = topups;
	}

	public List<Topup> getTopups() {
		return topups;
	}
}
