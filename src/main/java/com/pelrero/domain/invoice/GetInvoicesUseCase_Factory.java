/*
 * Creates GetInvoicesUseCase instances for injection. Each get() call asks every provider for its
 * current value and passes the values to the constructor by position. It then runs the members
 * injector over the new object and returns it. Nothing is cached, so each call yields a fresh use
 * case, and how long the dependencies live is left to the providers. create() is a static
 * shorthand for the constructor.
 */
package com.pelrero.domain.invoice;

import com.pelrero.data.invoice.InvoiceRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.utils.Formatting;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetInvoicesUseCase_Factory implements Factory<GetInvoicesUseCase> {
  /**
   * Applied to the use case after construction. The five providers below supply the constructor
   * arguments.
   */
  private final MembersInjector<GetInvoicesUseCase> getInvoicesUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<Formatting> formattingProvider;

  public GetInvoicesUseCase_Factory(
      MembersInjector<GetInvoicesUseCase> getInvoicesUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<Formatting> formattingProvider) {
    this.getInvoicesUseCaseMembersInjector = getInvoicesUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.formattingProvider = formattingProvider;
  }

  @Override
  public GetInvoicesUseCase get() {
    // The arguments follow the constructor's parameter order: executor, post-execution thread,
    // invoice repository, subscription repository, formatting. Every provider is queried again on
    // each call.
    return MembersInjectors.injectMembers(
        getInvoicesUseCaseMembersInjector,
        new GetInvoicesUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            invoiceRepositoryProvider.get(),
            subscriptionRepositoryProvider.get(),
            formattingProvider.get()));
  }

  /**
   * Takes the same six arguments, in the same order as the constructor, and returns the new
   * factory typed as Factory.
   */
  public static Factory<GetInvoicesUseCase> create(
      MembersInjector<GetInvoicesUseCase> getInvoicesUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<Formatting> formattingProvider) {
    return new GetInvoicesUseCase_Factory(
        getInvoicesUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        invoiceRepositoryProvider,
        subscriptionRepositoryProvider,
        formattingProvider);
  }
}
