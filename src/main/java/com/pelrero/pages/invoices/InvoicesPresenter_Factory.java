/*
 * Supplies InvoicesPresenter instances to Dagger. The constructor stores a members injector and
 * one provider for each constructor dependency, and get() builds a fresh presenter from them. Each
 * get() call asks every provider anew, so whether instances are shared depends on how those
 * providers are scoped.
 */
package com.pelrero.pages.invoices;

import com.pelrero.domain.invoice.GetInvoicesUseCase;
import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvoicesPresenter_Factory implements Factory<InvoicesPresenter> {
  private final MembersInjector<InvoicesPresenter> invoicesPresenterMembersInjector;

  private final Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider;

  private final Provider<GetInvoicesUseCase> getInvoicesUseCaseProvider;

  private final Provider<InvoicesModelMapper> invoiceModelMapperProvider;

  public InvoicesPresenter_Factory(
      MembersInjector<InvoicesPresenter> invoicesPresenterMembersInjector,
      Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider,
      Provider<GetInvoicesUseCase> getInvoicesUseCaseProvider,
      Provider<InvoicesModelMapper> invoiceModelMapperProvider) {
    this.invoicesPresenterMembersInjector = invoicesPresenterMembersInjector;
    this.getCurrentSubscriptionUseCaseProvider = getCurrentSubscriptionUseCaseProvider;
    this.getInvoicesUseCaseProvider = getInvoicesUseCaseProvider;
    this.invoiceModelMapperProvider = invoiceModelMapperProvider;
  }

  @Override
  public InvoicesPresenter get() {
    // Constructs the presenter first, then lets the members injector fill any injectable fields.
    // injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        invoicesPresenterMembersInjector,
        new InvoicesPresenter(
            getCurrentSubscriptionUseCaseProvider.get(),
            getInvoicesUseCaseProvider.get(),
            invoiceModelMapperProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor. It only stores the providers and calls none
   * of them, so nothing is created until get().
   */
  public static Factory<InvoicesPresenter> create(
      MembersInjector<InvoicesPresenter> invoicesPresenterMembersInjector,
      Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider,
      Provider<GetInvoicesUseCase> getInvoicesUseCaseProvider,
      Provider<InvoicesModelMapper> invoiceModelMapperProvider) {
    return new InvoicesPresenter_Factory(
        invoicesPresenterMembersInjector,
        getCurrentSubscriptionUseCaseProvider,
        getInvoicesUseCaseProvider,
        invoiceModelMapperProvider);
  }
}
