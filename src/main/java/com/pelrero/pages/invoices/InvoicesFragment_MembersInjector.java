/*
 * Fills the fragment's injected fields for Dagger. It holds one provider per dependency and first
 * runs the base-fragment injections for the inherited fields, then sets the four fields that
 * InvoicesFragment declares. Each field gets its value from its provider's get call at injection
 * time, so the provider's scoping decides whether instances are shared. Each static inject method
 * sets a single field and can be called on its own.
 */
package com.pelrero.pages.invoices;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.fragment.BaseFragment_MembersInjector;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.navigation.Navigator;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoicesFragment_MembersInjector implements MembersInjector<InvoicesFragment> {
    /**
     * The providers from brand through localizations feed the base-fragment injections. The
     * formatting and currency formatter providers also feed this class's own fields.
     */
    private final Provider<Brand> brandProvider;
    private final Provider<QuotaFormatter> quotaFormatterProvider;
    private final Provider<Formatting> formattingProvider;
    private final Provider<CurrencyFormatter> currencyFormatterProvider;
    private final Provider<ItemsFactory> itemsFactoryProvider;
    private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;
    private final Provider<IStringResources> localizationsProvider;
    /**
     * These feed fields that only InvoicesFragment declares.
     */
    private final Provider<InvoicesPresenter> invoicesPresenterProvider;
    private final Provider<Navigator> navigatorProvider;

    /**
     * Stores the nine providers without calling any of them, so no dependency is built until
     * injectMembers runs.
     */
    public InvoicesFragment_MembersInjector(Provider<Brand> brandProvider,
            Provider<QuotaFormatter> quotaFormatterProvider,
            Provider<Formatting> formattingProvider,
            Provider<CurrencyFormatter> currencyFormatterProvider,
            Provider<ItemsFactory> itemsFactoryProvider,
            Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
            Provider<IStringResources> localizationsProvider,
            Provider<InvoicesPresenter> invoicesPresenterProvider,
            Provider<Navigator> navigatorProvider) {
        this.brandProvider = brandProvider;
        this.quotaFormatterProvider = quotaFormatterProvider;
        this.formattingProvider = formattingProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.itemsFactoryProvider = itemsFactoryProvider;
        this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
        this.localizationsProvider = localizationsProvider;
        this.invoicesPresenterProvider = invoicesPresenterProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * The argument order is the same as the constructor's. Each position must hold the provider
     * meant for the matching field.
     */
    public static MembersInjector<InvoicesFragment> create(Provider<Brand> brandProvider,
            Provider<QuotaFormatter> quotaFormatterProvider,
            Provider<Formatting> formattingProvider,
            Provider<CurrencyFormatter> currencyFormatterProvider,
            Provider<ItemsFactory> itemsFactoryProvider,
            Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
            Provider<IStringResources> localizationsProvider,
            Provider<InvoicesPresenter> invoicesPresenterProvider,
            Provider<Navigator> navigatorProvider) {
        return new InvoicesFragment_MembersInjector(brandProvider, quotaFormatterProvider,
                formattingProvider, currencyFormatterProvider, itemsFactoryProvider,
                datetimeDiffFormatterProvider, localizationsProvider, invoicesPresenterProvider,
                navigatorProvider);
    }

    @Override
    public void injectMembers(InvoicesFragment instance) {
        // A null target is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class fields are injected before this class's own fields.
        BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
      BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
      BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
      BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
      BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
      BaseFragment_MembersInjector.injectDatetimeDiffFormatter(
            instance, datetimeDiffFormatterProvider);
      BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
      // formatting and currencyFormatter ask their providers again, this time for the fields
      // InvoicesFragment declares itself. Whether both calls return the same instance depends on
      // the provider.
      instance.formatting = formattingProvider.get();
      instance.currencyFormatter = currencyFormatterProvider.get();
      instance.invoicesPresenter = invoicesPresenterProvider.get();
      instance.navigator = navigatorProvider.get();
    }

    /**
     * Sets one field from its provider, for callers that inject fields one at a time; the three
     * methods below follow the same pattern.
     */
    public static void injectFormatting(
            InvoicesFragment instance, Provider<Formatting> formattingProvider) {
        instance.formatting = formattingProvider.get();
    }

    public static void injectCurrencyFormatter(
            InvoicesFragment instance, Provider<CurrencyFormatter> currencyFormatterProvider) {
        instance.currencyFormatter = currencyFormatterProvider.get();
    }

    public static void injectInvoicesPresenter(
            InvoicesFragment instance, Provider<InvoicesPresenter> invoicesPresenterProvider) {
        instance.invoicesPresenter = invoicesPresenterProvider.get();
    }

    public static void injectNavigator(
            InvoicesFragment instance, Provider<Navigator> navigatorProvider) {
        instance.navigator = navigatorProvider.get();
    }
}
