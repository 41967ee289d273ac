/*
 * Turns a postpaid subscription's balance into the ordered list items of its usage section.
 * asListItems sorts each donut into an unlimited-data animation, a limited data block, a roaming
 * row or a simple quota row. It then appends them in a fixed order, followed by a divider and a
 * balance link. The data block comes from the overridable toDataUsageListItem, which builds a
 * multi-coloured donut, its subquotas and, when allowed, a buy-data button. Clicks go to the
 * shared SubscriptionOverviewPresenter, which also supplies the reactive top-up list.
 */
package com.pelrero.pages.overview.subscription.usage;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.fennerel.selfservice.R;
import com.pelrero.application.CategoryEnumStringResources;
import com.pelrero.data.balance.Balance;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.balance.donut.Donut;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.data.subscription.PaymentEnum;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.button.MaterialAccentButtonListItem;
import com.pelrero.list.items.common.DividerListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.overview.AnimationInfinityListItem;
import com.pelrero.list.items.overview.BalanceDetailsLinkListItem;
import com.pelrero.list.items.overview.usage.MultiColoredDonutOnlyListItem;
import com.pelrero.list.items.overview.usage.RoamingWeekWorldListItem;
import com.pelrero.list.items.overview.usage.SimpleQuotaListItem;
import com.pelrero.list.items.overview.usage.SubquotaListItem;
import com.pelrero.pages.overview.subscription.SubscriptionOverviewPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class PostpaidUsageWidget extends UsageWidget {

  private final Balance balance;
  private final PaymentEnum payment;
  /**
   * Only chooses the title of the balance-details row at the end of the list.
   */
  private final boolean postPaid;
  private final String phone;
  private final IStringResources localizations;
  protected final Context context;
  private final SubscriptionOverviewPresenter subscriptionOverviewPresenter;
  private final BalanceHelper balanceHelper;
  private final QuotaFormatter quotaFormatter;
  private final CurrencyFormatter currencyFormatter;

  public PostpaidUsageWidget(Balance balance,
                             PaymentEnum payment,
                             boolean postPaid,
                             String phone,
                             IStringResources localizations,
                             Context context,
                             SubscriptionOverviewPresenter subscriptionOverviewPresenter,
                             BalanceHelper balanceHelper,
                             QuotaFormatter quotaFormatter,
                             CurrencyFormatter currencyFormatter) {

    this.balance = balance;
    this.payment = payment;
    this.postPaid = postPaid;
    this.phone = phone;
    this.localizations = localizations;
    this.context = context;
    this.subscriptionOverviewPresenter = subscriptionOverviewPresenter;
    this.balanceHelper = balanceHelper;
    this.quotaFormatter = quotaFormatter;
    this.currencyFormatter = currencyFormatter;
  }

  @Override
  public Collection<? extends ListItem<?>> asListItems() {
    List<ListItem<?>> items = new ArrayList<>();

    // Without quota usage the section is empty, and no spacing, divider or balance link is added
    // either.
    if (balance.getQuotaUsage() == null) {
      return items;
    }

    List<ListItem<?>> simpleQuotaItems = new ArrayList<>();
    List<ListItem<?>> dataItems = null;
    RoamingWeekWorldListItem roamingQuotaItem = null;

    // Each donut lands in one of four places. Unlimited non-roaming data adds the animation
    // straight to items, so it comes before all other rows. A limited non-roaming data donut or a
    // roaming donut replaces any earlier one, so only the last of each kind is shown. Non-roaming
    // data that is neither unlimited nor limited adds nothing.
    for (final Donut donut : balance.getDonuts()) {
      Quota quota = donut.asQuota();

      if (donut.getCategory().isData() && !donut.getCategory().isRoamingData()) {
        if(donut.isUnlimited()){
          items.add(new AnimationInfinityListItem(context));
        } else if (donut.hasLimit()){
          dataItems = toDataUsageListItem(donut);
        }
      } else if (donut.getCategory().isRoamingData()) {
        roamingQuotaItem = new RoamingWeekWorldListItem(quota, true, balanceHelper, localizations, context);
      } else {
        simpleQuotaItems.add(toSimpleQuotaListItem(donut));
      }
    }

    if (dataItems != null) {
      items.addAll(dataItems);
    }

    // The roaming row is framed by medium spaces above and below.
    if (roamingQuotaItem != null) {
      items.add(SpaceListItem.medium(context));
      items.add(roamingQuotaItem);
      items.add(SpaceListItem.medium(context));
    }

    // The large separating space is added only when there is at least one simple quota row.
    if (simpleQuotaItems.size() > 0) {
      items.add(SpaceListItem.large(context));
      items.addAll(simpleQuotaItems);
    }

    // A balance with one limited data donut gives: medium space, donut, medium space, subquotas,
    // the optional buy button block, this large space, the divider and the balance link.
    items.add(SpaceListItem.large(context));

    items.add(DividerListItem.normal(context));
    addBalanceDetails(items);
    return items;
  }

  /**
   * PrioTopupUsageWidget overrides this. Here the donut summary, subquotas and optional buy button
   * are built, and tapping the donut reports the donut's id to the presenter.
   */
  protected List<ListItem<?>> toDataUsageListItem(final Donut d) {
    List<ListItem<?>> usageWidgets = toMultiColoredDonut(d, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        subscriptionOverviewPresenter.quotaClicked(d.getId());
      }
    });

    addBuyTopups(usageWidgets, d);
    return usageWidgets;
  }

  private void addBuyTopups(List<ListItem<?>> items, Donut d) {
    // The buy button needs both a non-empty reactive top-up list and a local data category.
    if (!subscriptionOverviewPresenter.getModel().getReactiveTopups().isEmpty() && CategoryEnum.isLocalData(d.getCategory())) {
      // The button is framed by a medium space above and a large space below, and a tap calls the
      // presenter's buyMoreDataClicked.
      items.add(SpaceListItem.medium(context));
      ListItem<?> listItem = new MaterialAccentButtonListItem(localizations.getStringResoruce(R.string.subscriptionOverviewPage_roamingWeekDataAlmostEmpty_buyData),
          context) {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          subscriptionOverviewPresenter.buyMoreDataClicked();
        }
      };

      items.add(listItem);
      items.add(SpaceListItem.large(context));
    }
  }


  private List<ListItem<?>> toMultiColoredDonut(Donut donut, View.OnClickListener quotaClickListener) {
    List<ListItem<?>> usageWidgets = new ArrayList<>();
    generateDonutSummarySection(usageWidgets, donut, quotaClickListener);
    generateSubquotas(usageWidgets, donut);
    return usageWidgets;
  }

  /**
   * The counter is decremented before each item, so it reaches zero on the last subquota and no
   * trailing space is added. Three subquotas give item, space, item, space, item, and none give
   * nothing.
   */
  private void generateSubquotas(List<ListItem<?>> usageWidgets, Donut donut) {
    int quotasSize = donut.getQuotas().size();
    for (Quota subquota : donut.getQuotas()) {
      quotasSize--;
      generateSubquotaItem(usageWidgets, subquota);
      if (quotasSize != 0) {
        usageWidgets.add(SpaceListItem.medium(context));
      }
    }
  }

  private void generateSubquotaItem(List<ListItem<?>> usageWidgets, Quota quota) {
    // Each subquota row also receives the whole balance, not just its own quota.
    SubquotaListItem subquotaListItem = new SubquotaListItem(quota,
        balance,
        true,
        balanceHelper, quotaFormatter, localizations, context);
    usageWidgets.add(subquotaListItem);
  }

  /**
   * The donut is wrapped in medium spaces, and it carries the click listener so that taps on it
   * reach the presenter.
   */
  private void generateDonutSummarySection(List<ListItem<?>> usageWidgets, Donut donut, View.OnClickListener clickListener) {
    usageWidgets.add(SpaceListItem.medium(context));
    MultiColoredDonutOnlyListItem donutOnlyWidget = new MultiColoredDonutOnlyListItem(donut, balanceHelper, localizations, context, clickListener);
    usageWidgets.add(donutOnlyWidget);
    usageWidgets.add(SpaceListItem.medium(context));
  }

  private SimpleQuotaListItem toSimpleQuotaListItem(Donut donut) {
    int titleId;

    if (donut.getCategory().isData())
      titleId = R.string.subscriptionOverview_quota_usedData;
    else
      titleId = CategoryEnumStringResources.toQuotaTitleKey(donut.getCategory(), payment);

    // A key of -1 is treated as no title and gives an empty string instead of a resource lookup.
    String title = (titleId == -1) ? "" : localizations.getStringResoruce(titleId);
    String headlineValue = balanceHelper.formattedUsed(donut, donut.hasLimit());

    String subtitleUnit = balanceHelper.getCategoryUnit(donut, donut.getUsed(), donut.hasLimit());

    String subtitleAmount;
    // A donut with no limit is shown as unlimited even when isUnlimited is false, and data uses
    // the singular unlimited string.
    if (donut.isUnlimited() || !donut.hasLimit()) {
      if (donut.getCategory().isData())
        subtitleAmount = localizations.getStringResoruce(R.string.UNLIMITED_SINGLE);
      else
        subtitleAmount = localizations.getStringResoruce(R.string.UNLIMITED);
    } else {
      subtitleAmount = balanceHelper.formattedLimit(donut) + " " + localizations.getStringResoruce(R.string.simpleQuota_unit_total);
    }
    // The subtitle is the unit, a slash, then either the unlimited word or the formatted limit
    // plus the total word. For example, unit "min" and limit "300" give "min / 300 " followed by
    // the total string.
    String subtitle = subtitleUnit + " / " + subtitleAmount;

    return new SimpleQuotaListItem(title, headlineValue, subtitle, context);
  }

  private void addBalanceDetails(List<ListItem<?>> items) {
    // Postpaid subscriptions title the row as the current bill, and others use the prepaid balance
    // title. The amount comes from getSafeAmount, and a tap passes the stored phone number to the
    // presenter.
    int id = (postPaid) ? R.string.CURRENT_BILL : R.string.overviewPage_balanceDetails_prepaidTitle;
    String title = getLocalization(id);
    String subtitle = currencyFormatter.formatWithCurrency(balance.getSafeAmount(), false);
    BalanceDetailsLinkListItem item = new BalanceDetailsLinkListItem(title, subtitle, context);
    item.setOnItemClickListener(((parent, view, position, itemId) -> {
      subscriptionOverviewPresenter.overviewBalanceClicked(phone);
    }));
    items.add(item);
  }

  private String getLocalization(int resId) {
    return localizations.getStringResoruce(resId);
  }
}
