/*
 * Supplies InvoiceDetailsPresenter instances to Dagger. Each get() takes a use case and a mapper
 * from its providers, builds a new presenter, and runs the members injector on it before returning
 * that same instance. The presenter's constructor is package-private, so construction happens here
 * in the same package.
 */
package com.pelrero.pages.invoices.details;

import com.pelrero.domain.invoice.details.GetInvoiceDetailsUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvoiceDetailsPresenter_Factory implements Factory<InvoiceDetailsPresenter> {
  private final MembersInjector<InvoiceDetailsPresenter> invoiceDetailsPresenterMembersInjector;

  private final Provider<GetInvoiceDetailsUseCase> getInvoiceDetailsUseCaseProvider;

  private final Provider<InvoiceDetailsModelMapper> invoiceDetailsModelMapperProvider;

  public InvoiceDetailsPresenter_Factory(
      MembersInjector<InvoiceDetailsPresenter> invoiceDetailsPresenterMembersInjector,
      Provider<GetInvoiceDetailsUseCase> getInvoiceDetailsUseCaseProvider,
      Provider<InvoiceDetailsModelMapper> invoiceDetailsModelMapperProvider) {
    this.invoiceDetailsPresenterMembersInjector = invoiceDetailsPresenterMembersInjector;
    this.getInvoiceDetailsUseCaseProvider = getInvoiceDetailsUseCaseProvider;
    this.invoiceDetailsModelMapperProvider = invoiceDetailsModelMapperProvider;
  }

  @Override
  public InvoiceDetailsPresenter get() {
    // Constructor dependencies are passed first, and member injection runs only after the object
    // exists, so injected fields are not available inside the constructor.
    return MembersInjectors.injectMembers(
        invoiceDetailsPresenterMembersInjector,
        new InvoiceDetailsPresenter(
            getInvoiceDetailsUseCaseProvider.get(), invoiceDetailsModelMapperProvider.get()));
  }

  /**
   * Static counterpart of the constructor. The providers are stored, not called, until get().
   */
  public static Factory<InvoiceDetailsPresenter> create(
      MembersInjector<InvoiceDetailsPresenter> invoiceDetailsPresenterMembersInjector,
      Provider<GetInvoiceDetailsUseCase> getInvoiceDetailsUseCaseProvider,
      Provider<InvoiceDetailsModelMapper> invoiceDetailsModelMapperProvider) {
    return new InvoiceDetailsPresenter_Factory(
        invoiceDetailsPresenterMembersInjector,
        getInvoiceDetailsUseCaseProvider,
        invoiceDetailsModelMapperProvider);
  }
}
