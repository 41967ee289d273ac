/*
 * Supplies an InvoiceService by giving Retrofit and a WebServiceExecutor to
 * ApplicationModule.provideInvoicesService. Both dependencies stay unresolved until get() is
 * called.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.invoice.InvoiceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideInvoicesServiceFactory implements Factory<InvoiceService> {
  private final ApplicationModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  public ApplicationModule_ProvideInvoicesServiceFactory(ApplicationModule module,
      Provider<Retrofit> retrofitProvider, Provider<WebServiceExecutor> webServiceExecutorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
  }

  @Override
  public InvoiceService get() {
    // Retrofit is requested first and then the executor, on every call, with no caching in this
    // class. A null service from the module throws NullPointerException with the message below
    // rather than being returned.
    return Preconditions.checkNotNull(
        module.provideInvoicesService(retrofitProvider.get(), webServiceExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvoiceService> create(ApplicationModule module, Provider<Retrofit> retrofitProvider, Provider<WebServiceExecutor> webServiceExecutorProvider) {    
    return new ApplicationModule_ProvideInvoicesServiceFactory(module, retrofitProvider, webServiceExecutorProvider);
  }
}
