/*
 * Builds the prepaid usage section: a balance row with bonus, one info row per quota, then a
 * divider and a loadings button. Each quota row gets an icon chosen by category, a description, a
 * subtitle and a remaining value, in the same PrepaidOverviewInfoListItem type as the balance row.
 * The button's tap goes to the presenter.
 */
package com.pelrero.pages.overview.subscription.usage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.fennerel.selfservice.R;
import com.pelrero.data.balance.Balance;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.data.balance.quota.QuotaUsage;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.common.DividerListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.overview.PrepaidLoadingLinkListItem;
import com.pelrero.list.items.overview.PrepaidOverviewInfoListItem;
import com.pelrero.pages.overview.subscription.SubscriptionOverviewPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PrepaidUsageWidget extends UsageWidget {

  private Balance balance;
  private IStringResources localizations;
  private BalanceHelper balanceHelper;
  private Context context;
  private CurrencyFormatter currencyFormatter;
  private SubscriptionOverviewPresenter subscriptionOverviewPresenter;


  public PrepaidUsageWidget(Balance balance,
                            IStringResources localizations,
                            BalanceHelper balanceHelper,
                            Context context,
                            CurrencyFormatter currencyFormatter,
                            SubscriptionOverviewPresenter subscriptionOverviewPresenter) {

    this.balance = balance;
    this.localizations = localizations;
    this.balanceHelper = balanceHelper;
    this.context = context;
    this.currencyFormatter = currencyFormatter;
    this.subscriptionOverviewPresenter = subscriptionOverviewPresenter;
  }

  @Override
  public Collection<? extends ListItem<?>> asListItems() {
    List<ListItem<?>> itemList = new ArrayList<>();
    // The balance row is added first, so it appears even when the balance has no quota usage.
    itemList.add(toPrepaidOverviewBalance(balance));

    QuotaUsage quotaUsage = balance.getQuotaUsage();
    // Missing quota usage also drops the spacing, divider and loadings button, leaving just the
    // balance row.
    if (quotaUsage == null) return itemList;
    for (Quota quota : quotaUsage.getQuotas()) {
      ListItem<?> overviewItem = toPrepaidOverviewInfo(quota);
      itemList.add(overviewItem);
    }

    // These rows follow the quota rows even when the quota list is empty.
    itemList.add(SpaceListItem.xsmall(context));
    itemList.add(DividerListItem.normal(context));

    itemList.add(
        prepaidLoadingsButton(context, subscriptionOverviewPresenter)
    );

    return itemList;
  }

  private ListItem<?> toPrepaidOverviewInfo(Quota quota) {

    String title = quota.getDescription();
    String subtitle = quota.getSubtitle();
    int iconId = getCategoryIconId(quota.getCategory());

    String value;
    // Unlimited quotas show the unlimited word plus the category unit, and the others show the
    // formatted converted remaining amount.
    if (quota.isUnlimited()) {
      value = localizations.getStringResoruce(R.string.UNLIMITED_UNIT) + " " + balanceHelper.getCategoryUnit(quota, quota.getRemaining(), quota.hasLimit());
    } else
      value = balanceHelper.formattedConvertedRemaining(quota, quota.hasLimit());
    return new PrepaidOverviewInfoListItem(iconId, title, subtitle, value, context);
  }

  private int getCategoryIconId(CategoryEnum category) {
    // Data categories share one icon, all SMS and MMS kinds another, and voice and video kinds a
    // third. Any other category returns -1, which is passed on unchanged as the icon id.
    switch (category) {
      case DATA:
      case PAYGO_DATA:
        return R.drawable.vct_ic_data;
      case SMSMMS:
      case SMS:
      case MMS:
      case PAYGO_SMS:
      case PAYGO_MMS:
        return R.drawable.vct_ic_smsmms;
      case VOICE:
      case VOICEVIDEO:
      case VIDEO:
      case VOICE_NORDIC:
        return R.drawable.vct_ic_voice;
      default:
        return -1;
    }
  }

  private ListItem<?> toPrepaidOverviewBalance(Balance balance) {
    String title = localizations.getStringResoruce(R.string.overviewPage_balanceDetails_prepaidTitle);
    // The subtitle is the whereof word, the bonus amount with currency and the bonus word, while
    // the main value is the safe amount with currency.
    String subtitle = localizations.getStringResoruce(R.string.WHEREOF) + " " + currencyFormatter.formatWithCurrency(balance.getBonus(), false) + " " + localizations.getStringResoruce(R.string.BONUS);
    String value = currencyFormatter.formatWithCurrency(balance.getSafeAmount(), false);
    return new PrepaidOverviewInfoListItem(R.drawable.vct_ic_balance, title, subtitle, value, context);

  }

  @NonNull
  private ListItem<?> prepaidLoadingsButton(Context context,
                                            SubscriptionOverviewPresenter subscriptionOverviewPresenter) {
    // The anonymous subclass routes item taps to prepaidLoadingsButtonClicked, and its context and
    // presenter are the fields that asListItems passes in.
    return new PrepaidLoadingLinkListItem(localizations.getStringResoruce(R.string.overviewPage_loadingsButton_title), context) {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        subscriptionOverviewPresenter.prepaidLoadingsButtonClicked();
      }
    };
  }

}
