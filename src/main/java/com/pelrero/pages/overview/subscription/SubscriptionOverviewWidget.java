/*
 * Turns the presenter's current model into the ordered rows of the overview. These are an optional
 * last-updated row, the subscription name header, an optional days-remaining row, and the usage
 * rows UsageWidget builds from the balance, with spacer items separating the groups. The model is
 * read afresh on each asListItems call, and the result is an empty list while the model holds no
 * subscription.
 */
package com.pelrero.pages.overview.subscription;

import android.content.Context;

import com.fennerel.selfservice.R;
import com.pelrero.data.balance.Balance;
import com.pelrero.data.balance.donut.Donut;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.domain.Engagement;
import com.pelrero.domain.FabricLog;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.list.items.overview.SubscriptionOverviewTopListItem;
import com.pelrero.pages.overview.subscription.usage.UsageWidget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class SubscriptionOverviewWidget implements Widget {

    private final ItemsFactory itemsFactory;
    private final IStringResources localizations;
    private final CurrencyFormatter currencyformatter;
    private final BalanceHelper balanceHelper;
    private final QuotaFormatter quotaFormatter;
    private final Context context;

    private final SubscriptionOverviewPresenter subscriptionOverviewPresenter;

    @Inject
    public SubscriptionOverviewWidget(ItemsFactory itemsFactory, CurrencyFormatter currencyformatter,
            IStringResources localizations, BalanceHelper balanceHelper, QuotaFormatter quotaFormatter, Context context,
            SubscriptionOverviewPresenter subscriptionOverviewPresenter) {
        this.itemsFactory = itemsFactory;
        this.localizations = localizations;
        this.currencyformatter = currencyformatter;
        this.balanceHelper = balanceHelper;
        this.quotaFormatter = quotaFormatter;
        this.context = context;
        this.subscriptionOverviewPresenter = subscriptionOverviewPresenter;
    }

    @Override
    public Collection<? extends ListItem<?>> asListItems() {
        final List<ListItem<?>> listItems = new ArrayList<>();
        final SubscriptionOverviewModel model = subscriptionOverviewPresenter.getSubscriptionOverviewModel();
        final Subscription subscription = model.getSubscription();

        // Returns no rows at all, not even spacers, until the model holds a subscription.
        if (subscription == null) {
            return listItems;
        }

        // Last updated
        if (subscription.getBalance() != null && !(subscription.getBalance().getLastUpdated() == 0)) {
            listItems.add(itemsFactory.lastUpdated(subscription.getBalance().getLastUpdated()));
        }
        listItems.add(SpaceListItem.small(context));

        // Balance
        final Balance balance = subscription.getBalance();

        // Days remaining
        String daysRemaining = "";
        // Stays empty when no refill day count is known. Otherwise, 1 gives the DAYS_REMAINING
        // text, 1 and the DAY string, while 3 gives DAYS_REMAINING, 3 and DAYS, joined by single
        // spaces.
        Integer daysUntilDataRefill = balanceHelper.getDaysUntilDataRefill(balance);
        if (daysUntilDataRefill != null) {
            daysRemaining = String.format("%1$s %2$d %3$s",
            context.getString(R.string.DAYS_REMAINING),
                    daysUntilDataRefill, (1 == daysUntilDataRefill) ? context.getString(R.string.DAY) : context.getString(R.string.DAYS));
        }

        listItems.add(new SubscriptionOverviewTopListItem(model.getSubscriptionName(), context));

        boolean unlimitedData = false;

        // Stops at the first data donut that is unlimited and not roaming data. An unlimited
        // roaming bundle on its own does not hide the days-remaining row.
        if (balance != null) {
            for (Donut donut : balance.getDonuts()) {
                donut.asQuota();
                if (donut.getCategory().isData() && !donut.getCategory().isRoamingData() && donut.isUnlimited()) {
                    unlimitedData = true;
                    break;
                }
            }
        }
        if (!unlimitedData) {
            listItems.add(itemsFactory.subscriptionName(daysRemaining));
        }

        listItems.add(SpaceListItem.medium(context));

        // Without a balance, the usage section and its trailing spacer are left out and the
        // condition is logged instead.
        if (balance == null) {
            FabricLog.error("balance is null");
        } else {
            UsageWidget usageWidget = UsageWidget.getInstance(Engagement.newInstance(subscription, balance),
                    balance, subscription.getPayment(), subscription.isPostPaid(), subscription
                            .getPhone(), localizations, balanceHelper, context, currencyformatter, subscriptionOverviewPresenter, quotaFormatter);
            listItems.addAll(usageWidget.asListItems());
            listItems.add(SpaceListItem.xsmall(context));
        }
        return listItems;
    }

}
