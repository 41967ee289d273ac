/*
 * Fills the injected fields of a LoginToggleFragment. The fields inherited from BaseFragment are
 * set first through BaseFragment_MembersInjector's static helpers, then the two fields this class
 * declares. Each provider is stored at construction, and its get() runs on every injection, so the
 * provider's own scoping decides whether instances are shared. The brand provider is used twice:
 * once for the base field and once for this class's own brand field.
 */
package com.pelrero.pages.login.toggle;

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

public final class LoginToggleFragment_MembersInjector
        implements MembersInjector<LoginToggleFragment> {
    /**
     * One provider per injected dependency; the seven declared before loginTogglePresenterProvider
     * serve the base-class fields.
     */
    private final Provider<Brand> brandProvider;

    private final Provider<QuotaFormatter> quotaFormatterProvider;

    private final Provider<Formatting> formattingProvider;

    private final Provider<CurrencyFormatter> currencyFormatterProvider;

    private final Provider<ItemsFactory> itemsFactoryProvider;

    private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

    private final Provider<IStringResources> localizationsProvider;

    private final Provider<LoginTogglePresenter> loginTogglePresenterProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public LoginToggleFragment_MembersInjector(
            Provider<Brand> brandProvider,
            Provider<QuotaFormatter> quotaFormatterProvider,
            Provider<Formatting> formattingProvider,
            Provider<CurrencyFormatter> currencyFormatterProvider,
            Provider<ItemsFactory> itemsFactoryProvider,
            Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
            Provider<IStringResources> localizationsProvider,
            Provider<LoginTogglePresenter> loginTogglePresenterProvider) {
        this.brandProvider = brandProvider;
        this.quotaFormatterProvider = quotaFormatterProvider;
        this.formattingProvider = formattingProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.itemsFactoryProvider = itemsFactoryProvider;
        this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
        this.localizationsProvider = localizationsProvider;
        this.loginTogglePresenterProvider = loginTogglePresenterProvider;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static MembersInjector<LoginToggleFragment> create(
            Provider<Brand> brandProvider,
            Provider<QuotaFormatter> quotaFormatterProvider,
            Provider<Formatting> formattingProvider,
            Provider<CurrencyFormatter> currencyFormatterProvider,
            Provider<ItemsFactory> itemsFactoryProvider,
            Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
            Provider<IStringResources> localizationsProvider,
            Provider<LoginTogglePresenter> loginTogglePresenterProvider) {
        return new LoginToggleFragment_MembersInjector(
                brandProvider,
                quotaFormatterProvider,
                formattingProvider,
                currencyFormatterProvider,
                itemsFactoryProvider,
                datetimeDiffFormatterProvider,
                localizationsProvider,
                loginTogglePresenterProvider);
    }

    @Override
    public void injectMembers(LoginToggleFragment instance) {
        // A null target fails at once with a NullPointerException, before any provider is
        // consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled first, in this fixed order, and this class's own fields
        // after them.
        BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
        BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
        BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
        BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
        BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
        BaseFragment_MembersInjector.injectDatetimeDiffFormatter(
                instance, datetimeDiffFormatterProvider);
        BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
        // These assignments write the protected fields directly, which works because this class is
        // in the same package as LoginToggleFragment.
        instance.loginTogglePresenter = loginTogglePresenterProvider.get();
        // brandProvider.get() is called a second time here, so both brand fields refer to the same
        // object only if the provider returns a shared instance.
        instance.brand = brandProvider.get();
    }

    /**
     * Each static helper sets one field, for callers that inject fields one at a time; unlike
     * injectMembers, the helpers do not check for a null instance.
     */
    public static void injectLoginTogglePresenter(
            LoginToggleFragment instance,
            Provider<LoginTogglePresenter> loginTogglePresenterProvider) {
        instance.loginTogglePresenter = loginTogglePresenterProvider.get();
    }

    public static void injectBrand(LoginToggleFragment instance, Provider<Brand> brandProvider) {
        instance.brand = brandProvider.get();
    }
}
