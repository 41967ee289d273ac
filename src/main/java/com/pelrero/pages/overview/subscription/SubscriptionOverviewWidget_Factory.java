/*
 * Dagger factory for SubscriptionOverviewWidget. get() reads one value from each of the seven
 * providers and passes them straight to the constructor, with no members-injection step like the
 * one the presenter factory has. No instance is kept, so each call makes a new widget wrapping
 * whatever presenter the presenter provider yields on that call. create builds the factory from
 * the same providers.
 */
package com.pelrero.pages.overview.subscription;

import android.content.Context;

import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.list.items.factory.ItemsFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionOverviewWidget_Factory
        implements Factory<SubscriptionOverviewWidget> {

    private final Provider<ItemsFactory> itemsFactoryProvider;
    private final Provider<CurrencyFormatter> currencyFormatterProvider;
    private final Provider<IStringResources> localizationsProvider;
    private final Provider<BalanceHelper> balanceHelperProvider;
    private final Provider<QuotaFormatter> quotaFormatterProvider;
    private final Provider<Context> contextProvider;
    /**
     * The presenter comes from its own provider, so whether the widget and the screen share one
     * presenter depends on how that provider is bound.
     */
    private final Provider<SubscriptionOverviewPresenter> subscriptionOverviewPresenterProvider;

    public SubscriptionOverviewWidget_Factory(Provider<ItemsFactory> itemsFactoryProvider,
                                              Provider<CurrencyFormatter> currencyFormatterProvider,
                                              Provider<IStringResources> localizationsProvider,
                                              Provider<BalanceHelper> balanceHelperProvider,
                                              Provider<QuotaFormatter> quotaFormatterProvider, Provider<Context> contextProvider,
                                              Provider<SubscriptionOverviewPresenter> subscriptionOverviewPresenterProvider) {
        this.itemsFactoryProvider = itemsFactoryProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.localizationsProvider = localizationsProvider;
        this.balanceHelperProvider = balanceHelperProvider;
        this.quotaFormatterProvider = quotaFormatterProvider;
        this.contextProvider = contextProvider;
        this.subscriptionOverviewPresenterProvider = subscriptionOverviewPresenterProvider;
    }

    @Override
    public SubscriptionOverviewWidget get() {
        // Arguments follow the widget constructor's order, in which the currency formatter comes
        // before the string resources, unlike the order in which the widget assigns its fields.
        return new SubscriptionOverviewWidget(itemsFactoryProvider
                .get(), currencyFormatterProvider.get(), localizationsProvider.get(), balanceHelperProvider
                .get(), quotaFormatterProvider.get(), contextProvider.get(), subscriptionOverviewPresenterProvider.get());
    }

    /**
     * Static wrapper over the constructor that takes the seven providers in the same order and
     * performs no checks of its own.
     */
    public static Factory<SubscriptionOverviewWidget> create(Provider<ItemsFactory> itemsFactoryProvider, Provider<CurrencyFormatter> currencyFormatterProvider, Provider<IStringResources> localizationsProvider, Provider<BalanceHelper> balanceHelperProvider, Provider<QuotaFormatter> quotaFormatterProvider, Provider<Context> contextProvider, Provider<SubscriptionOverviewPresenter> subscriptionOverviewPresenterProvider) {
        return new SubscriptionOverviewWidget_Factory(itemsFactoryProvider, currencyFormatterProvider, localizationsProvider, balanceHelperProvider, quotaFormatterProvider, contextProvider, subscriptionOverviewPresenterProvider);
    }

}
