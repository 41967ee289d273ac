/*
 * Builds the postpaid usage section for an engagement with a prioritized top-up. Everything comes
 * from PostpaidUsageWidget except the limited data block, which becomes a single countdown row
 * built from the engagement's top-up.
 */
package com.pelrero.pages.overview.subscription.usage;

import android.content.Context;

import com.pelrero.data.balance.Balance;
import com.pelrero.data.balance.donut.Donut;
import com.pelrero.data.subscription.PaymentEnum;
import com.pelrero.domain.PostpaidEngagement;
import com.pelrero.domain.Topup;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.pages.overview.subscription.SubscriptionOverviewPresenter;

import java.util.ArrayList;
import java.util.List;

class PrioTopupUsageWidget extends PostpaidUsageWidget {
  private PostpaidEngagement postpaidEngagement;

  public PrioTopupUsageWidget(Balance balance,
                              PaymentEnum payment,
                              boolean postPaid,
                              String phone,
                              IStringResources localizations,
                              Context context,
                              SubscriptionOverviewPresenter subscriptionOverviewPresenter,
                              BalanceHelper balanceHelper,
                              QuotaFormatter quotaFormatter,
                              CurrencyFormatter currencyFormatter,
                              PostpaidEngagement postpaidEngagement) {
    super(balance, payment, postPaid, phone, localizations, context, subscriptionOverviewPresenter, balanceHelper, quotaFormatter, currencyFormatter);

    this.postpaidEngagement = postpaidEngagement;
  }

  /**
   * The donut argument is ignored, and the list holds one PrioTopupListItem instead of a donut,
   * subquotas and a buy button. This method is still reached only for a limited non-roaming data
   * donut. Unlimited data keeps its animation, and without such a donut the countdown row is never
   * shown.
   */
  @Override
  protected List<ListItem<?>> toDataUsageListItem(Donut d) {

    List<ListItem<?>> usageWidgets = new ArrayList<>();
    Topup prioritizedTopup = postpaidEngagement.getTopup();

    PrioTopupListItem myListItem = new PrioTopupListItem(context, prioritizedTopup);
    usageWidgets.add(myListItem);

    return usageWidgets;
  }

}
