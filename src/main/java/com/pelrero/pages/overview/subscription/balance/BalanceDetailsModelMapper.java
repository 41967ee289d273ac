/*
 * Builds a new BalanceDetailsModel on each call by copying the figures, names, dates, row flag and
 * detail list from a BalanceInformation, field by field. The detail list goes through the setter,
 * which stores the reference it is given.
 */
package com.pelrero.pages.overview.subscription.balance;

import com.pelrero.domain.balance.BalanceInformation;

import javax.inject.Inject;

public class BalanceDetailsModelMapper {

    @Inject
    public BalanceDetailsModelMapper(){

    }

    /**
     * A null balanceInformation throws a NullPointerException on the first getter call.
     */
    public BalanceDetailsModel mapTo(BalanceInformation balanceInformation){
        BalanceDetailsModel balanceDetailsModel = new BalanceDetailsModel();
        balanceDetailsModel.setLastUpdatedDate(balanceInformation.getLastUpdatedDate());

        balanceDetailsModel.setTotalAmount(balanceInformation.getTotalAmount());
        balanceDetailsModel.setDaysOfBillingLeft(balanceInformation.getDaysOfBillingLeft());
        balanceDetailsModel.setCurrentBillingPeriodEndDate(balanceInformation.getCurrentBillingPeriodEndDate());
        balanceDetailsModel.setSubscriptionName(balanceInformation.getSubscriptionName());
        balanceDetailsModel.setPricePlanName(balanceInformation.getPricePlanName());

        balanceDetailsModel.setWithRows(balanceInformation.getWithRows());
        balanceDetailsModel.setBalanceInformationDetails(balanceInformation.getBalanceInformationDetails());
        return balanceDetailsModel;
    }
}
