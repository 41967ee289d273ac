/*
 * Fills a BankIdOtherDeviceFragment's injected fields from nine providers: seven for fields of the
 * base fragment, plus the presenter and navigator declared on the fragment. The constructor and
 * create only store the providers. Nothing is fetched until injectMembers, which calls get() once
 * on each provider for every fragment it injects. Base-class fields are set through
 * BaseFragment_MembersInjector's static helpers before the fragment's own two fields. The two
 * static inject methods at the end each set one field, for callers that inject a single member.
 */
package com.pelrero.pages.login.bankid.otherdevice;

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

public final class BankIdOtherDeviceFragment_MembersInjector implements MembersInjector<BankIdOtherDeviceFragment> {

    private final Provider<Brand> brandProvider;
    private final Provider<QuotaFormatter> quotaFormatterProvider;
    private final Provider<Formatting> formattingProvider;
    private final Provider<CurrencyFormatter> currencyFormatterProvider;
    private final Provider<ItemsFactory> itemsFactoryProvider;
    private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;
    private final Provider<IStringResources> localizationsProvider;
    private final Provider<BankIdOtherDevicePresenter> bankIdOtherDevicePresenterProvider;
    private final Provider<Navigator> navigatorProvider;

    public BankIdOtherDeviceFragment_MembersInjector(Provider<Brand> brandProvider,
                                                     Provider<QuotaFormatter> quotaFormatterProvider,
                                                     Provider<Formatting> formattingProvider,
                                                     Provider<CurrencyFormatter> currencyFormatterProvider,
                                                     Provider<ItemsFactory> itemsFactoryProvider,
                                                     Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
                                                     Provider<IStringResources> localizationsProvider,
                                                     Provider<BankIdOtherDevicePresenter> bankIdOtherDevicePresenterProvider,
                                                     Provider<Navigator> navigatorProvider) {
        this.brandProvider = brandProvider;
        this.quotaFormatterProvider = quotaFormatterProvider;
        this.formattingProvider = formattingProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.itemsFactoryProvider = itemsFactoryProvider;
        this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
        this.localizationsProvider = localizationsProvider;
        this.bankIdOtherDevicePresenterProvider = bankIdOtherDevicePresenterProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Equivalent to the constructor with the same providers in the same order, but returns the
     * injector typed as MembersInjector.
     */
    public static MembersInjector<BankIdOtherDeviceFragment> create(Provider<Brand> brandProvider,
                                                                    Provider<QuotaFormatter> quotaFormatterProvider,
                                                                    Provider<Formatting> formattingProvider,
                                                                    Provider<CurrencyFormatter> currencyFormatterProvider,
                                                                    Provider<ItemsFactory> itemsFactoryProvider,
                                                                    Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
                                                                    Provider<IStringResources> localizationsProvider,
                                                                    Provider<BankIdOtherDevicePresenter> bankIdOtherDevicePresenterProvider,
                                                                    Provider<Navigator> navigatorProvider) {
        return new BankIdOtherDeviceFragment_MembersInjector(brandProvider,
                quotaFormatterProvider,
                formattingProvider,
                currencyFormatterProvider,
                itemsFactoryProvider,
                datetimeDiffFormatterProvider,
                localizationsProvider,
                bankIdOtherDevicePresenterProvider,
                navigatorProvider);
    }

    @Override
    public void injectMembers(BankIdOtherDeviceFragment instance) {
        // A null fragment fails at once with an explicit message, before any provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-fragment fields go first, in the order the providers were passed, and each helper
        // takes its value from its provider.
        BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
        BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
        BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
        BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
        BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
        BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
        BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
        // Direct field writes compile because both fields are package-private in the fragment and
        // this class shares its package.
        instance.bankIdOtherDevicePresenter = bankIdOtherDevicePresenterProvider.get();
        instance.navigator = navigatorProvider.get();
    }

    /**
     * Sets only the presenter and leaves every other field untouched.
     */
    public static void injectBankIdOtherDevicePresenter(BankIdOtherDeviceFragment instance, Provider<BankIdOtherDevicePresenter> bankIdOtherDevicePresenterProvider) {
        instance.bankIdOtherDevicePresenter = bankIdOtherDevicePresenterProvider.get();
    }

    /**
     * Sets only the navigator, in the same way as the presenter helper above.
     */
    public static void injectNavigator(BankIdOtherDeviceFragment instance, Provider<Navigator> navigatorProvider) {
        instance.navigator = navigatorProvider.get();
    }
}
