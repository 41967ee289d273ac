/*
 * Builds LogoutConnectedSubscriptionsUseCase instances for dependency injection from a members
 * injector and ten providers. Nothing is resolved when the factory is made through create or the
 * constructor. Each get() call pulls one value from every provider, runs the use case's
 * constructor with them and passes the new object through the members injector before returning
 * it. A fresh use case is returned every time, so any sharing of the executor, delegate or
 * repositories comes from how the providers are scoped.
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

public final class LogoutConnectedSubscriptionsUseCase_Factory implements Factory<LogoutConnectedSubscriptionsUseCase> {
  /**
   * Runs on each new instance after construction. The use case receives all of its dependencies
   * through its constructor, so this affects only members that are injected separately.
   */
  private final MembersInjector<LogoutConnectedSubscriptionsUseCase> logoutConnectedSubscriptionsUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Supplies the delegate that the use case notifies with an empty string once its deletions leave
   * no users.
   */
  private final Provider<CurrentSubscriptionSubjectDelegate> currentSubscriptionSubjectDelegateProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<BalanceRepository> balanceRepositoryProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  private final Provider<LoadingsRepository> loadingsRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  /**
   * Stores the injector and providers without calling them, so a failing provider shows up only
   * when get() runs.
   */
  public LogoutConnectedSubscriptionsUseCase_Factory(
      MembersInjector<LogoutConnectedSubscriptionsUseCase> logoutConnectedSubscriptionsUseCaseMembersInjector,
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
    this.logoutConnectedSubscriptionsUseCaseMembersInjector = logoutConnectedSubscriptionsUseCaseMembersInjector;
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
   * Argument order matches the use case's constructor exactly. The executor and post-execution
   * thread go to the UseCase superclass, followed by the delegate and the user, account,
   * subscription, balance, invoice, loadings and product repositories. All ten types differ, so
   * swapping two providers would not compile, but this list must follow any change to that
   * constructor.
   */
  @Override
  public LogoutConnectedSubscriptionsUseCase get() {
    // injectMembers returns the instance it was given, which lets the construction sit inline.
    return MembersInjectors.injectMembers(
        logoutConnectedSubscriptionsUseCaseMembersInjector,
        new LogoutConnectedSubscriptionsUseCase(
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
   * Static shortcut to the constructor, typed as Factory so callers see only get().
   */
  public static Factory<LogoutConnectedSubscriptionsUseCase> create(
      MembersInjector<LogoutConnectedSubscriptionsUseCase> logoutConnectedSubscriptionsUseCaseMembersInjector,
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
    return new LogoutConnectedSubscriptionsUseCase_Factory(
        logoutConnectedSubscriptionsUseCaseMembersInjector,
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
