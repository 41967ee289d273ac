/*
 * Dagger factory for GetBalanceInformationUseCase, holding a members injector and one provider per
 * constructor argument. get pulls a value from all eight providers, builds the use case with them
 * in constructor order, and then passes the new instance through the members injector before
 * returning it. create is a static shortcut that stores the same arguments unchanged. Any change
 * to the use case's constructor needs matching changes to the fields, the constructor, get and
 * create here.
 */
package com.pelrero.domain.balance;

import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.subscription.SubscriptionHelper;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetBalanceInformationUseCase_Factory
    implements Factory<GetBalanceInformationUseCase> {
  /**
   * Applied after construction so that any injected fields or methods of the use case are filled.
   */
  private final MembersInjector<GetBalanceInformationUseCase>
      getBalanceInformationUseCaseMembersInjector;
  /**
   * Each provider field is read only inside get, once per call.
   */
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;
  private final Provider<BalanceRepository> balanceRepositoryProvider;
  private final Provider<Formatting> formattingProvider;
  private final Provider<CurrencyFormatter> currencyFormatterProvider;
  private final Provider<BalanceHelper> balanceHelperProvider;
  private final Provider<SubscriptionHelper> subscriptionHelperProvider;

  public GetBalanceInformationUseCase_Factory(
      MembersInjector<GetBalanceInformationUseCase> getBalanceInformationUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<BalanceHelper> balanceHelperProvider,
      Provider<SubscriptionHelper> subscriptionHelperProvider) {
    this.getBalanceInformationUseCaseMembersInjector =
        getBalanceInformationUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.balanceHelperProvider = balanceHelperProvider;
    this.subscriptionHelperProvider = subscriptionHelperProvider;
  }

  @Override
  public GetBalanceInformationUseCase get() {
    // Every call returns a new use case. Providers are queried in argument order, so a provider
    // that throws stops construction before the injector runs.
    return MembersInjectors.injectMembers(
        getBalanceInformationUseCaseMembersInjector,
        new GetBalanceInformationUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            subscriptionRepositoryProvider.get(),
            balanceRepositoryProvider.get(),
            formattingProvider.get(),
            currencyFormatterProvider.get(),
            balanceHelperProvider.get(),
            subscriptionHelperProvider.get()));
  }

  /**
   * Mirrors the constructor and adds no caching or scoping of its own.
   */
  public static Factory<GetBalanceInformationUseCase> create(
      MembersInjector<GetBalanceInformationUseCase> getBalanceInformationUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<BalanceHelper> balanceHelperProvider,
      Provider<SubscriptionHelper> subscriptionHelperProvider) {
    return new GetBalanceInformationUseCase_Factory(
        getBalanceInformationUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        subscriptionRepositoryProvider,
        balanceRepositoryProvider,
        formattingProvider,
        currencyFormatterProvider,
        balanceHelperProvider,
        subscriptionHelperProvider);
  }
}
