/*
 * Dagger members injector that fills the injected fields of InactiveServicesFragment from nine
 * providers. injectMembers first fills the seven members declared by the base fragment through
 * BaseFragment_MembersInjector, then sets this class's four fields. The static inject methods each
 * set a single field, for callers that inject one member at a time.
 */
package com.pelrero.pages.services.inactive;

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

public final class InactiveServicesFragment_MembersInjector implements MembersInjector<InactiveServicesFragment> {
  /**
   * Seven providers feed the base fragment's members; the formatting and currency formatter
   * providers also feed this class's own fields, along with the presenter and navigator providers.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  private final Provider<InactiveServicesPresenter> inactiveServicesPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Stores the providers only; none is called until injectMembers runs.
   */
  public InactiveServicesFragment_MembersInjector(Provider<Brand> brandProvider, Provider<QuotaFormatter> quotaFormatterProvider, Provider<Formatting> formattingProvider, Provider<CurrencyFormatter> currencyFormatterProvider, Provider<ItemsFactory> itemsFactoryProvider, Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider, Provider<IStringResources> localizationsProvider, Provider<InactiveServicesPresenter> inactiveServicesPresenterProvider, Provider<Navigator> navigatorProvider) {  
    this.brandProvider = brandProvider;  
    this.quotaFormatterProvider = quotaFormatterProvider;  
    this.formattingProvider = formattingProvider;  
    this.currencyFormatterProvider = currencyFormatterProvider;  
    this.itemsFactoryProvider = itemsFactoryProvider;  
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;  
    this.localizationsProvider = localizationsProvider;  
    this.inactiveServicesPresenterProvider = inactiveServicesPresenterProvider;  
    this.navigatorProvider = navigatorProvider;  
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static MembersInjector<InactiveServicesFragment> create(Provider<Brand> brandProvider, Provider<QuotaFormatter> quotaFormatterProvider, Provider<Formatting> formattingProvider, Provider<CurrencyFormatter> currencyFormatterProvider, Provider<ItemsFactory> itemsFactoryProvider, Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider, Provider<IStringResources> localizationsProvider, Provider<InactiveServicesPresenter> inactiveServicesPresenterProvider, Provider<Navigator> navigatorProvider) {  
      return new InactiveServicesFragment_MembersInjector(brandProvider, quotaFormatterProvider, formattingProvider, currencyFormatterProvider, itemsFactoryProvider, datetimeDiffFormatterProvider, localizationsProvider, inactiveServicesPresenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(InactiveServicesFragment instance) {  
    // A null target is rejected before any field is set, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Base-class members are injected before this class's own fields.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);  
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);  
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);  
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);  
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);  
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);  
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);  
    // The formatting and currency formatter providers are each asked a second time here, for this
    // class's own fields of the same names, so these fields hold whatever the providers return on
    // that second call.
    instance.formatting = formattingProvider.get();  
    instance.currencyFormatter = currencyFormatterProvider.get();  
    // The presenter is taken from its provider at injection time and kept by the fragment until
    // the next injection.
    instance.inactiveServicesPresenter = inactiveServicesPresenterProvider.get();  
    instance.navigator = navigatorProvider.get();  
  }

  /**
   * Sets only the formatting field, calling its provider once.
   */
  public static void injectFormatting(InactiveServicesFragment instance, Provider<Formatting> formattingProvider) {  
    instance.formatting = formattingProvider.get();
  }

  public static void injectCurrencyFormatter(InactiveServicesFragment instance, Provider<CurrencyFormatter> currencyFormatterProvider) {  
    instance.currencyFormatter = currencyFormatterProvider.get();
  }

  public static void injectInactiveServicesPresenter(InactiveServicesFragment instance, Provider<InactiveServicesPresenter> inactiveServicesPresenterProvider) {  
    instance.inactiveServicesPresenter = inactiveServicesPresenterProvider.get();
  }

  public static void injectNavigator(InactiveServicesFragment instance, Provider<Navigator> navigatorProvider) {  
    instance.navigator = navigatorProvider.get();
  }
}
