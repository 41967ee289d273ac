/*
 * Holds the balance figures the page shows, plus the msisdn that the next load needs. Its @State
 * fields go through Icepick on save and restore, while the detail list is held only in memory. The
 * fragment writes a fresh model into its arguments with just the msisdn. The presenter later swaps
 * in a model built by the mapper.
 */
package com.pelrero.pages.overview.subscription.balance;

import android.os.Bundle;

import com.pelrero.domain.balance.BalanceInformationDetail;
import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailsModel implements Model {

    @State
    protected double totalAmount;

    /**
     * Boxed so that a missing day count can stay null.
     */
    @State
    protected Integer daysOfBillingLeft;

    @State
    protected String currentBillingPeriodEndDate;

    @State
    protected String lastUpdatedDate;

    @State
    protected String subscriptionName;

    @State
    protected String pricePlanName;

    @State
    protected boolean withRows;

    @State
    protected String msisdn;

    protected List<BalanceInformationDetail> balanceInformationDetails;

    @Override
    public void saveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Fills this object in place and returns it, so a restore and a hand-off fit in one
     * expression.
     */
    @Override
    public BalanceDetailsModel restoreInstanceState(Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
        return this;
    }
    
    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getDaysOfBillingLeft() {
        return daysOfBillingLeft;
    }

    public void setDaysOfBillingLeft(Integer daysOfBillingLeft) {
        this.daysOfBillingLeft = daysOfBillingLeft;
    }

    public String getCurrentBillingPeriodEndDate() {
        return currentBillingPeriodEndDate;
    }

    public void setCurrentBillingPeriodEndDate(String currentBillingPeriodEndDate) {
        this.currentBillingPeriodEndDate = currentBillingPeriodEndDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public String getPricePlanName() {
        return pricePlanName;
    }

    public void setPricePlanName(String pricePlanName) {
        this.pricePlanName = pricePlanName;
    }

    public boolean isWithRows() {
        return withRows;
    }

    public void setWithRows(boolean withRows) {
        this.withRows = withRows;
    }

    /**
     * Never returns null: the first call on an unset list stores and returns a new empty list, so
     * callers can iterate without a check.
     */
    public List<BalanceInformationDetail> getBalanceInformationDetails() {

        if(balanceInformationDetails == null) {
            balanceInformationDetails = new ArrayList<>();
        }
        return balanceInformationDetails;
    }

    public void setBalanceInformationDetails(List<BalanceInformationDetail> balanceInformationDetails) {
        this.balanceInformationDetails = balanceInformationDetails;
    }

    public void setMsisdn(String msisdn){
        this.msisdn = msisdn;
    }

    public String getMsisdn(){
        return msisdn;
    }
}
