/*
 * Creates GetInvoiceDetailsUseCase instances for injection. Each get() call reads every provider
 * and passes the values to the constructor in its parameter order. It then runs the members
 * injector over the result and returns it. No instance is kept, so every call builds a new use
 * case, and how long the dependencies live depends on the providers passed in. create() wraps the
 * constructor.
 */
package com.pelrero.domain.invoice.details;

import com.pelrero.data.invoice.InvoiceRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetInvoiceDetailsUseCase_Factory implements Factory<GetInvoiceDetailsUseCase> {
  /**
   * Runs over the new use case after construction. The five providers below supply the constructor
   * arguments.
   */
  private final MembersInjector<GetInvoiceDetailsUseCase> getInvoiceDetailsUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  public GetInvoiceDetailsUseCase_Factory(
      MembersInjector<GetInvoiceDetailsUseCase> getInvoiceDetailsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider) {
    this.getInvoiceDetailsUseCaseMembersInjector = getInvoiceDetailsUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
  }

  @Override
  public GetInvoiceDetailsUseCase get() {
    // The order matches the constructor: executor, post-execution thread, invoice repository,
    // formatting, currency formatter. Every provider is queried again on each call.
    return MembersInjectors.injectMembers(
        getInvoiceDetailsUseCaseMembersInjector,
        new GetInvoiceDetailsUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            invoiceRepositoryProvider.get(),
            formattingProvider.get(),
            currencyFormatterProvider.get()));
  }

  /**
   * A static factory that takes the same six arguments in constructor order and returns the new
   * factory.
   */
  public static Factory<GetInvoiceDetailsUseCase> create(
      MembersInjector<GetInvoiceDetailsUseCase> getInvoiceDetailsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider) {
    return new GetInvoiceDetailsUseCase_Factory(
        getInvoiceDetailsUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        invoiceRepositoryProvider,
        formattingProvider,
        currencyFormatterProvider);
  }
}
