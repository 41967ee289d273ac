/*
 * Loads a subscription by its id, then that subscription's balance, and turns the pair into a
 * BalanceInformation ready for display. The balance is attached to the subscription before
 * conversion. Dates and amounts are formatted through the injected formatters, the days left come
 * from BalanceHelper, and each balance detail is mapped into a detail group with its rows. The
 * caller must pass the subscription id as the first parameter.
 */
package com.pelrero.domain.balance;

import android.support.annotation.NonNull;

import com.pelrero.data.balance.Balance;
import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.data.balance.details.BalanceDetail;
import com.pelrero.data.balance.details.BalanceDetailRow;
import com.pelrero.data.cms.ApplicationConfig;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;
import com.pelrero.domain.subscription.SubscriptionHelper;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class GetBalanceInformationUseCase extends UseCase<BalanceInformation> {

  private final SubscriptionRepository subscriptionRepository;
  private final BalanceRepository balanceRepository;
  private final Formatting formatting;
  private final CurrencyFormatter currencyFormatter;
  private final BalanceHelper balanceHelper;

  private final SubscriptionHelper subscriptionHelper;

  @Inject
  public GetBalanceInformationUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread
          , SubscriptionRepository subscriptionRepository, BalanceRepository balanceRepository
          , Formatting formatting, CurrencyFormatter currencyFormatter, BalanceHelper balanceHelper
          , SubscriptionHelper subscriptionHelper) {
    super(useCaseExecutor, postExecutionThread);
    this.subscriptionRepository = subscriptionRepository;
    this.balanceRepository = balanceRepository;
    this.formatting = formatting;
    this.currencyFormatter = currencyFormatter;
    this.balanceHelper = balanceHelper;
    this.subscriptionHelper = subscriptionHelper;
  }

  @Override
  protected Observable<BalanceInformation> buildUseCaseObservable(Object... params) {
    // Throws ClassCastException if the first argument is not a String, and
    // ArrayIndexOutOfBoundsException if no argument is given.
    final String subscriptionId = (String) params[0];
    // The balance is requested only after the subscription has been obtained, and both requests
    // use the same id.
    return subscriptionRepository.getSubscription(subscriptionId)
            .flatMap(subscription ->
              balanceRepository.getBalance(subscriptionId)
                      .map(balance -> {
                        // Stores the balance on the subscription object from the repository before
                        // the conversion reads it.
                        subscription.setBalance(balance);
                        return toBalanceInformation(balance, subscription);
                      })
        ).toObservable();
  }

  private BalanceInformation toBalanceInformation(Balance balance, Subscription subscription) {
    BalanceInformation balanceInformation = new BalanceInformation();
    balanceInformation.setLastUpdatedDate(formatting.formatDateTime(balance.getLastUpdatedDate()));
    // Null when there is no next period start date or it cannot be parsed, because BalanceHelper
    // reports the parse error and returns null.
    balanceInformation.setDaysOfBillingLeft(balanceHelper.getDaysOfBillingPeriodLeft(balance));
    // The end of the current period is shown using the start date of the next one.
    balanceInformation.setCurrentBillingPeriodEndDate(formatting.formatDate(balance.getNextDataAllowancePeriodStartDate()));
    balanceInformation.setSubscriptionName(subscription.getFullTopName());
    // The separator sign is looked up in the application config with "/" as its argument.
    balanceInformation.setPricePlanName(subscriptionHelper.getCurrentPricePlanDetails(
            ApplicationConfig.getInstance().getSeparatorSign("/"), subscription));

    // Without details, the list, the total and the row flag keep their default values.
    if (balance.hasBalanceDetails()) {
      Collection<BalanceDetail> balanceDetails = balance.getBalanceDetails().getBalanceDetails();

      boolean withRows = false;
      // BigDecimal keeps the sum exact; amounts 10.50 and 4.25 give 14.75, which is converted to
      // double only when stored.
      BigDecimal sum = new BigDecimal(0);
      List<BalanceInformationDetail> balanceLocalizedDetails = new ArrayList<>();

      for (BalanceDetail balanceDetail : balanceDetails) {
        // OR-accumulates, so the flag turns true as soon as any detail has at least one row and
        // then stays true.
        withRows |= (balanceDetail.getBalanceDetailRows().size() > 0);
        sum = sum.add(balanceDetail.getAmount());
        balanceLocalizedDetails.add(toBalanceInformationDetail(balanceDetail));
      }
      balanceInformation.setBalanceInformationDetails(balanceLocalizedDetails);
      balanceInformation.setWithRows(withRows);
      balanceInformation.setTotalAmount(sum.doubleValue());
    }

    // Set whether or not the balance had details.
    balanceInformation.setFailure(subscription.getFailure());

    return balanceInformation;

  }

  @NonNull
  private BalanceInformationDetail toBalanceInformationDetail(BalanceDetail balanceDetail) {
    BalanceInformationDetail balanceLocalizedGroup = new BalanceInformationDetail();
    balanceLocalizedGroup.setDescription(balanceDetail.getDescription());
    // The group amount becomes a formatted currency string, while the row amounts below are copied
    // without formatting.
    balanceLocalizedGroup.setAmount(currencyFormatter.format(balanceDetail.getAmount().doubleValue(), false));

    List<BalanceInformationDetailRow> balanceRowLocalizedGroups = new ArrayList<>();
    // Rows keep the order in which the detail returns them.
    for (BalanceDetailRow balanceRow : balanceDetail.getBalanceDetailRows()) {
      BalanceInformationDetailRow balanceRowLocalizedGroup = new BalanceInformationDetailRow();
      balanceRowLocalizedGroup.setDescription(balanceRow.getDescription());
      balanceRowLocalizedGroup.setAmount(balanceRow.getAmount());
      balanceRowLocalizedGroups.add(balanceRowLocalizedGroup);
    }
    balanceLocalizedGroup.setBalanceInformationDetailRowList(balanceRowLocalizedGroups);
    return balanceLocalizedGroup;
  }
}
