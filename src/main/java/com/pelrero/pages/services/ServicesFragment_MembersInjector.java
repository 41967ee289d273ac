/*
 * Fills a ServicesFragment's injectable fields from stored Dagger providers. Seven base-fragment
 * dependencies (brand, three formatters, the datetime diff formatter, the items factory and
 * localizations) go through BaseFragment_MembersInjector, then the fragment's own
 * servicesPresenter and navigator fields are set directly. The providers are kept for the
 * injector's lifetime, and each injection calls get() on them again, so whether a fragment
 * receives a shared or a new object depends on the providers, not on this class.
 */
package com.pelrero.pages.services;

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

public final class ServicesFragment_MembersInjector implements MembersInjector<ServicesFragment> {
	private final Provider<Brand> brandProvider;

	private final Provider<QuotaFormatter> quotaFormatterProvider;

	private final Provider<Formatting> formattingProvider;

	private final Provider<CurrencyFormatter> currencyFormatterProvider;

	private final Provider<ItemsFactory> itemsFactoryProvider;

	private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

	private final Provider<IStringResources> localizationsProvider;

	private final Provider<ServicesPresenter> servicesPresenterProvider;

	private final Provider<Navigator> navigatorProvider;

	/**
	 * Only stores the nine providers; nothing is fetched until injectMembers runs.
	 */
	public ServicesFragment_MembersInjector(Provider<Brand> brandProvider,
			Provider<QuotaFormatter> quotaFormatterProvider,
			Provider<Formatting> formattingProvider,
			Provider<CurrencyFormatter> currencyFormatterProvider,
			Provider<ItemsFactory> itemsFactoryProvider,
			Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
			Provider<IStringResources> localizationsProvider,
			Provider<ServicesPresenter> servicesPresenterProvider,
			Provider<Navigator> navigatorProvider) {
		this.brandProvider = brandProvider;
		this.quotaFormatterProvider = quotaFormatterProvider;
		this.formattingProvider = formattingProvider;
		this.currencyFormatterProvider = currencyFormatterProvider;
		this.itemsFactoryProvider = itemsFactoryProvider;
		this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
		this.localizationsProvider = localizationsProvider;
		this.servicesPresenterProvider = servicesPresenterProvider;
		this.navigatorProvider = navigatorProvider;
	}

	/**
	 * Returns a new injector on every call, holding the nine given providers in constructor order.
	 */
	public static MembersInjector<ServicesFragment> create(
			Provider<Brand> brandProvider,
			Provider<QuotaFormatter> quotaFormatterProvider,
			Provider<Formatting> formattingProvider,
			Provider<CurrencyFormatter> currencyFormatterProvider,
			Provider<ItemsFactory> itemsFactoryProvider,
			Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
			Provider<IStringResources> localizationsProvider,
			Provider<ServicesPresenter> servicesPresenterProvider,
			Provider<Navigator> navigatorProvider) {
		return new ServicesFragment_MembersInjector(brandProvider, quotaFormatterProvider,
				formattingProvider, currencyFormatterProvider, itemsFactoryProvider,
				datetimeDiffFormatterProvider, localizationsProvider, servicesPresenterProvider,
				navigatorProvider);
	}

	@Override
	public void injectMembers(ServicesFragment instance) {
		// A null fragment is rejected with a NullPointerException before any field is touched, so
		// no instance is left partly injected.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Base fragment fields are filled first, then the fragment's own two fields below.
		BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
		BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
		BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
		BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
		BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
		BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
		BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
		// Direct assignment works because servicesPresenter is protected and navigator is
		// package-private, and this class is in the fragment's package.
		instance.servicesPresenter = servicesPresenterProvider.get();
		instance.navigator = navigatorProvider.get();
	}

	/**
	 * Single-field helpers that call get() once and assign the result, so an injector for a
	 * subclass can fill these fields the same way this class fills the base fragment fields.
	 */
	public static void injectServicesPresenter(ServicesFragment instance, Provider<ServicesPresenter> servicesPresenterProvider) {
		instance.servicesPresenter = servicesPresenterProvider.get();
	}

	public static void injectNavigator(ServicesFragment instance, Provider<Navigator> navigatorProvider) {
		instance.navigator = navigatorProvider.get();
	}
}
