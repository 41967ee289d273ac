/*
 * Fills a MainTabsFragment's injected fields from eight providers. The seven fields declared on
 * BaseFragment are set through BaseFragment_MembersInjector helpers, then the fragment's own
 * presenter field is set from its provider. The constructor and create only store the providers,
 * so no dependency is obtained until injectMembers runs.
 */
package com.pelrero.pages.main.tabs;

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

public final class MainTabsFragment_MembersInjector
        implements MembersInjector<MainTabsFragment>
{
    /**
     * The first seven providers feed BaseFragment fields; the last feeds the fragment's own
     * presenter.
     */
    private final Provider<Brand> brandProvider;
    private final Provider<QuotaFormatter> quotaFormatterProvider;
    private final Provider<Formatting> formattingProvider;
    private final Provider<CurrencyFormatter> currencyFormatterProvider;
    private final Provider<ItemsFactory> itemsFactoryProvider;
    private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;
    private final Provider<IStringResources> localizationsProvider;
    private final Provider<MainTabsPresenter> mainTabsPresenterProvider;

    public MainTabsFragment_MembersInjector(
            Provider<Brand> brandProvider,
            Provider<QuotaFormatter> quotaFormatterProvider,
            Provider<Formatting> formattingProvider,
            Provider<CurrencyFormatter> currencyFormatterProvider,
            Provider<ItemsFactory> itemsFactoryProvider,
            Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
            Provider<IStringResources> localizationsProvider,
            Provider<MainTabsPresenter> mainTabsPresenterProvider)
    {
        this.brandProvider = brandProvider;
        this.quotaFormatterProvider = quotaFormatterProvider;
        this.formattingProvider = formattingProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.itemsFactoryProvider = itemsFactoryProvider;
        this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
        this.localizationsProvider = localizationsProvider;
        this.mainTabsPresenterProvider = mainTabsPresenterProvider;
    }

    public static MembersInjector<MainTabsFragment> create(
            Provider<Brand> brandProvider,
            Provider<QuotaFormatter> quotaFormatterProvider,
            Provider<Formatting> formattingProvider,
            Provider<CurrencyFormatter> currencyFormatterProvider,
            Provider<ItemsFactory> itemsFactoryProvider,
            Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
            Provider<IStringResources> localizationsProvider,
            Provider<MainTabsPresenter> mainTabsPresenterProvider)
    {
        // Static entry point equal to the constructor, taking the providers in the same order.
        return new MainTabsFragment_MembersInjector(
                brandProvider,
                quotaFormatterProvider,
                formattingProvider,
                currencyFormatterProvider,
                itemsFactoryProvider,
                datetimeDiffFormatterProvider,
                localizationsProvider,
                mainTabsPresenterProvider);
    }

    @Override
    public void injectMembers(MainTabsFragment instance)
    {
        // A null target fails fast with NullPointerException before any provider is queried.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass fields are filled first, in constructor-parameter order, and the subclass
        // field last.
        BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
        BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
        BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
        BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
        BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
        BaseFragment_MembersInjector.injectDatetimeDiffFormatter(
                instance, datetimeDiffFormatterProvider);
        BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
        // get() runs on every injection, so whether fragments share one presenter depends on how
        // mainTabsPresenterProvider is scoped.
        instance.mainTabsPresenter = mainTabsPresenterProvider.get();
    }

    /**
     * Sets only the presenter field and leaves the BaseFragment fields untouched; there is no null
     * check here, so a null instance throws on the field write.
     */
    public static void injectMainTabsPresenter(
            MainTabsFragment instance, Provider<MainTabsPresenter> mainTabsPresenterProvider)
    {
        instance.mainTabsPresenter = mainTabsPresenterProvider.get();
    }
}
