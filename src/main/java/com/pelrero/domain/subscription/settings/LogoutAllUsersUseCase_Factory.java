/*
 * Builds a LogoutAllUsersUseCase on demand from eleven collaborators: a members injector and ten
 * providers for the executor, the post-execution thread, the current-subscription delegate and
 * seven repositories. The constructor and create only store these, so nothing is resolved when the
 * factory is made. Each get() pulls one value from every provider, passes them to the use case's
 * constructor and hands the new object to the members injector before returning it.
 */
package com.pelrero.domain.subscription.settings;

import com.pelrero.data.account.AccountRepository;
import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.data.invoice.InvoiceRepository;
import com.pelrero.data.loadings.LoadingsRepository;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.subscription.CurrentSubscriptionSubjectDelegate;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LogoutAllUsersUseCase_Factory implements Factory<LogoutAllUsersUseCase> {
  /**
   * Applied to each freshly built instance after its constructor has run, so any field or method
   * injection on the use case happens only after its constructor arguments are in place.
   */
  private final MembersInjector<LogoutAllUsersUseCase> logoutAllUsersUseCaseMembersInjector;

  /**
   * Each provider is asked for a value once per get() call, so whether two use cases share an
   * executor, delegate or repository depends on how these providers are scoped, not on this class.
   */
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CurrentSubscriptionSubjectDelegate> currentSubscriptionSubjectDelegateProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<BalanceRepository> balanceRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<LoadingsRepository> loadingsRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  /**
   * Keeps references only and neither checks nor calls the providers, so a null provider fails
   * only later, inside get().
   */
  public LogoutAllUsersUseCase_Factory(
      MembersInjector<LogoutAllUsersUseCase> logoutAllUsersUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CurrentSubscriptionSubjectDelegate> currentSubscriptionSubjectDelegateProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<LoadingsRepository> loadingsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.logoutAllUsersUseCaseMembersInjector = logoutAllUsersUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.currentSubscriptionSubjectDelegateProvider = currentSubscriptionSubjectDelegateProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
    this.loadingsRepositoryProvider = loadingsRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  /**
   * Returns a new use case on every call rather than caching one. The provider values are passed
   * by position, so their order must stay in step with the constructor's parameters: executor,
   * post-execution thread, delegate, then the user, account, subscription, balance, invoice,
   * loadings and product repositories.
   */
  @Override
  public LogoutAllUsersUseCase get() {
    // injectMembers runs the injector on the instance and returns that same instance, which lets
    // the constructor call sit inline as its argument.
    return MembersInjectors.injectMembers(
        logoutAllUsersUseCaseMembersInjector,
        new LogoutAllUsersUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            currentSubscriptionSubjectDelegateProvider.get(),
            userRepositoryProvider.get(),
            accountRepositoryProvider.get(),
            subscriptionRepositoryProvider.get(),
            balanceRepositoryProvider.get(),
            invoiceRepositoryProvider.get(),
            loadingsRepositoryProvider.get(),
            productRepositoryProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor, typed as Factory so callers depend
   * only on get().
   */
  public static Factory<LogoutAllUsersUseCase> create(
      MembersInjector<LogoutAllUsersUseCase> logoutAllUsersUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CurrentSubscriptionSubjectDelegate> currentSubscriptionSubjectDelegateProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider,
      Provider<LoadingsRepository> loadingsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new LogoutAllUsersUseCase_Factory(
        logoutAllUsersUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        currentSubscriptionSubjectDelegateProvider,
        userRepositoryProvider,
        accountRepositoryProvider,
        subscriptionRepositoryProvider,
        balanceRepositoryProvider,
        invoiceRepositoryProvider,
        loadingsRepositoryProvider,
        productRepositoryProvider);
  }
}
