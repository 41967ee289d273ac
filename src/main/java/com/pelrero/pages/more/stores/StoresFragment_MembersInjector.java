/*
 * Fills a StoresFragment's injected fields from providers. injectMembers first sets the seven
 * fields the base fragment declares through BaseFragment_MembersInjector helpers, then sets
 * storesPresenter directly. Each provider is asked for a value only at injection time. The static
 * create builds the injector, and injectStoresPresenter sets the presenter field alone.
 */
package com.pelrero.pages.more.stores;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.fragment.BaseFragment_MembersInjector;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoresFragment_MembersInjector implements MembersInjector<StoresFragment> {
    private final Provider<Brand> brandProvider;
    private final Provider<QuotaFormatter> quotaFormatterProvider;
    private final Provider<Formatting> formattingProvider;
    private final Provider<CurrencyFormatter> currencyFormatterProvider;
    private final Provider<ItemsFactory> itemsFactoryProvider;
    private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;
    private final Provider<IStringResources> localizationsProvider;
    /**
     * Assigning the fragment's storesPresenter directly means that field has to stay visible
     * within this package and cannot be made private.
     */
    private final Provider<StoresPresenter> storesPresenterProvider;

    /**
     * Only stores the eight providers; none of them is called here.
     */
    public StoresFragment_MembersInjector(Provider<Brand> brandProvider, Provider<QuotaFormatter> quotaFormatterProvider, Provider<Formatting> formattingProvider, Provider<CurrencyFormatter> currencyFormatterProvider, Provider<ItemsFactory> itemsFactoryProvider, Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider, Provider<IStringResources> localizationsProvider, Provider<StoresPresenter> storesPresenterProvider) {
        this.brandProvider = brandProvider;
        this.quotaFormatterProvider = quotaFormatterProvider;
        this.formattingProvider = formattingProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.itemsFactoryProvider = itemsFactoryProvider;
        this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
        this.localizationsProvider = localizationsProvider;
        this.storesPresenterProvider = storesPresenterProvider;
    }

    public static MembersInjector<StoresFragment> create(Provider<Brand> brandProvider, Provider<QuotaFormatter> quotaFormatterProvider, Provider<Formatting> formattingProvider, Provider<CurrencyFormatter> currencyFormatterProvider, Provider<ItemsFactory> itemsFactoryProvider, Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider, Provider<IStringResources> localizationsProvider, Provider<StoresPresenter> storesPresenterProvider) {
        return new StoresFragment_MembersInjector(brandProvider, quotaFormatterProvider, formattingProvider, currencyFormatterProvider, itemsFactoryProvider, datetimeDiffFormatterProvider, localizationsProvider, storesPresenterProvider);
    }

    @Override
    public void injectMembers(StoresFragment instance) {
        // A null fragment fails at once with a NullPointerException, before any provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class fields are set first, in this order, so the fragment's own presenter
        // field is always set last.
        BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
        BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
        BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
        BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
        BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
        BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
        BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
        // Whether this yields a new presenter or a shared one depends on the provider's scope,
        // which this class does not decide.
        instance.storesPresenter = storesPresenterProvider.get();
    }

    /**
     * Sets only the presenter field, leaves the base fragment's fields untouched, and calls get on
     * the provider once per call.
     */
    public static void injectStoresPresenter(StoresFragment instance, Provider<StoresPresenter> storesPresenterProvider) {
        instance.storesPresenter = storesPresenterProvider.get();
    }
}
