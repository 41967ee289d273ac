/*
 * Writes the balance model's state fields into a Bundle and reads them back, one key per field
 * under this class's name prefix. balanceInformationDetails is not included, so a restored model
 * has no details until a new load replaces it. On restore, a null bundle leaves the model
 * unchanged.
 */
package com.pelrero.pages.overview.subscription.balance;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BalanceDetailsModel$$Icepick<T extends BalanceDetailsModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H
      = new Injector.Helper("com.pelrero.pages.overview.subscription.balance.BalanceDetailsModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.totalAmount = (double) H.getDouble(state, "totalAmount");
    // The boxed getter and setter keep a null daysOfBillingLeft as null instead of turning it into
    // zero.
    target.daysOfBillingLeft = (Integer) H.getBoxedInt(state, "daysOfBillingLeft");
    target.currentBillingPeriodEndDate = (String) H.getString(state, "currentBillingPeriodEndDate");
    target.lastUpdatedDate = (String) H.getString(state, "lastUpdatedDate");
    target.subscriptionName = (String) H.getString(state, "subscriptionName");
    target.pricePlanName = (String) H.getString(state, "pricePlanName");
    target.withRows = (boolean) H.getBoolean(state, "withRows");
    target.msisdn = (String) H.getString(state, "msisdn");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Parent state is written first and these fields after it, and restore reads them in the
    // reverse order.
    super.save(target, state);
    H.putDouble(state, "totalAmount", target.totalAmount);
    H.putBoxedInt(state, "daysOfBillingLeft", target.daysOfBillingLeft);
    H.putString(state, "currentBillingPeriodEndDate", target.currentBillingPeriodEndDate);
    H.putString(state, "lastUpdatedDate", target.lastUpdatedDate);
    H.putString(state, "subscriptionName", target.subscriptionName);
    H.putString(state, "pricePlanName", target.pricePlanName);
    H.putBoolean(state, "withRows", target.withRows);
    H.putString(state, "msisdn", target.msisdn);
  }
}
