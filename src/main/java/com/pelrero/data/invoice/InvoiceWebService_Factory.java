/*
 * Builds InvoiceWebService for Dagger. Each get() takes one value from each of the three
 * providers, passes them to the constructor in its parameter order, then runs the stored members
 * injector on the new service before returning it. Whether those values are shared or fresh
 * depends on the providers' own bindings.
 */
package com.pelrero.data.invoice;

import com.pelrero.data.executor.WebServiceExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InvoiceWebService_Factory implements Factory<InvoiceWebService> {
  /**
   * Applied after construction to any injectable fields or methods of the new service.
   */
  private final MembersInjector<InvoiceWebService> invoiceWebServiceMembersInjector;

  private final Provider<InvoiceApi> invoiceApiProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public InvoiceWebService_Factory(
      MembersInjector<InvoiceWebService> invoiceWebServiceMembersInjector,
      Provider<InvoiceApi> invoiceApiProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider) {
    this.invoiceWebServiceMembersInjector = invoiceWebServiceMembersInjector;
    this.invoiceApiProvider = invoiceApiProvider;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
  }

  @Override
  public InvoiceWebService get() {
    // Argument order must match the InvoiceWebService constructor: API, Retrofit instance, then
    // executor.
    return MembersInjectors.injectMembers(
        invoiceWebServiceMembersInjector,
        new InvoiceWebService(
            invoiceApiProvider.get(), retrofitProvider.get(), webServiceExecutorProvider.get()));
  }

  /**
   * Static entry point for generated component code; same as calling the constructor with these
   * arguments.
   */
  public static Factory<InvoiceWebService> create(
      MembersInjector<InvoiceWebService> invoiceWebServiceMembersInjector,
      Provider<InvoiceApi> invoiceApiProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider) {
    return new InvoiceWebService_Factory(
        invoiceWebServiceMembersInjector, invoiceApiProvider, retrofitProvider,
        webServiceExecutorProvider);
  }
}
