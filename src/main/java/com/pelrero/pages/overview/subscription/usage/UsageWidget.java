/*
 * Defines the common type for the usage section of the subscription overview, with a factory that
 * picks the implementation. getInstance checks the engagement. A prepaid engagement gives
 * PrepaidUsageWidget, a postpaid one with a prioritized top-up gives PrioTopupUsageWidget, and any
 * other gives PostpaidUsageWidget. Each implementation then turns its data into list items through
 * asListItems.
 */
package com.pelrero.pages.overview.subscription.usage;

import android.content.Context;

import com.pelrero.data.balance.Balance;
import com.pelrero.data.subscription.PaymentEnum;
import com.pelrero.domain.Engagement;
import com.pelrero.domain.PostpaidEngagement;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.pages.overview.subscription.SubscriptionOverviewPresenter;
import com.pelrero.pages.overview.subscription.Widget;

import java.util.Collection;

public abstract class UsageWidget implements Widget {

  public static UsageWidget getInstance(Engagement engagement,
                                        Balance balance,
                                        PaymentEnum payment,
                                        boolean postPaid,
                                        String phone,
                                        IStringResources localizations,
                                        BalanceHelper balanceHelper,
                                        Context context,
                                        CurrencyFormatter currencyFormatter,
                                        SubscriptionOverviewPresenter subscriptionOverviewPresenter,
                                        QuotaFormatter quotaFormatter) {

    UsageWidget usageWidget;
    // The prepaid widget receives only the balance, localizations, balance helper, context,
    // currency formatter and presenter; payment, postPaid, phone and quotaFormatter are not passed
    // to it.
    if(engagement.isPrepaid())
      usageWidget = new PrepaidUsageWidget(balance, localizations, balanceHelper, context, currencyFormatter, subscriptionOverviewPresenter);
    else {
      // Every non-prepaid engagement must be a PostpaidEngagement here, or the cast throws
      // ClassCastException.
      PostpaidEngagement postpaidEngagement = (PostpaidEngagement) engagement;
      if(postpaidEngagement.hasPrioritizedTopup()){
        usageWidget = new PrioTopupUsageWidget(balance, payment, postPaid, phone, localizations, context,
          subscriptionOverviewPresenter, balanceHelper, quotaFormatter, currencyFormatter, postpaidEngagement);
      } else {
        // The constructors take their arguments in a different order from getInstance, with
        // context before the presenter and the balance helper after it.
        usageWidget = new PostpaidUsageWidget(balance,
          payment,
          postPaid,
          phone,
          localizations,
          context,
          subscriptionOverviewPresenter,
          balanceHelper,
          quotaFormatter,
          currencyFormatter);
      }
    }

    return usageWidget;
  }

  @Override
  public abstract Collection<? extends ListItem<?>> asListItems();
}
