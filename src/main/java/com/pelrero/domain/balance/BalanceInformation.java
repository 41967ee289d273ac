/*
 * Mutable result object that the balance use case fills with formatted dates, names, a computed
 * total and converted detail groups, then passes on for display. It performs no checks and keeps
 * whatever values the setters receive.
 */
package com.pelrero.domain.balance;

import java.util.List;

public class BalanceInformation {

  /**
   * Stays null when the balance had no details; in that case totalAmount stays 0.0 and withRows
   * stays false.
   */
  private List<BalanceInformationDetail> balanceInformationDetails;
  private double totalAmount;
  private String pricePlanName;
  /**
   * With no access modifier this field is package-private, so code in the same package can read or
   * write it directly without going through the accessors.
   */
  String lastUpdatedDate;
  private String subscriptionName;
  /**
   * Null when the next period start date is missing or could not be parsed.
   */
  private Integer daysOfBillingLeft;
  private String currentBillingPeriodEndDate;
  private boolean withRows;
  /**
   * Copied from the subscription, so a caller gets the failure alongside whatever balance data was
   * filled in.
   */
  private Throwable failure;

  public String getLastUpdatedDate() {
    return lastUpdatedDate;
  }

  public void setLastUpdatedDate(String lastUpdatedDate) {
    this.lastUpdatedDate = lastUpdatedDate;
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

  public void setWithRows(boolean withRows) {
    this.withRows = withRows;
  }

  public boolean isWithRows() {
    return withRows;
  }

  public void setBalanceInformationDetails(List<BalanceInformationDetail> balanceDetails){
    this.balanceInformationDetails = balanceDetails;
  }

  public List<BalanceInformationDetail> getBalanceInformationDetails(){
    return balanceInformationDetails;
  }

  /**
   * Returns the same field as isWithRows.
   */
  public boolean getWithRows(){
    return withRows;
  }

  public void setFailure(Throwable failure) {
    this.failure = failure;
  }

  public Throwable getFailure() {
    return failure;
  }

}
