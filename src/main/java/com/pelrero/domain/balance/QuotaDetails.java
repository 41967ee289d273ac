/*
 * Mutable holder pairing a donut with the phone number it was looked up for; both fields start
 * null.
 */
package com.pelrero.domain.balance;

import com.pelrero.data.balance.donut.Donut;

public class QuotaDetails {

	private Donut donut;
	private String msisdn;

	public Donut getDonut() {
		return donut;
	}

	public void setDonut(Donut donut) {
		this.donut = donut;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

}
