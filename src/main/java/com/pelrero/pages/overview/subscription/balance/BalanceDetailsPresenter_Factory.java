/*
 * Creates BalanceDetailsPresenter instances for the injection graph. get asks each provider for a
 * use case and a mapper and builds the presenter with them. It then runs the members injector on
 * the presenter before returning it, so field injection declared in the presenter's class
 * hierarchy happens after construction. Every get call yields a new presenter.
 */
package com.pelrero.pages.overview.subscription.balance;

import com.pelrero.domain.balance.GetBalanceInformationUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BalanceDetailsPresenter_Factory implements Factory<BalanceDetailsPresenter> {
  /**
   * Applies field injection to a presenter after its constructor has run.
   */
  private final MembersInjector<BalanceDetailsPresenter> balanceDetailsPresenterMembersInjector;

  private final Provider<GetBalanceInformationUseCase> getBalanceInformationUseCaseProvider;

  private final Provider<BalanceDetailsModelMapper> balanceDetailsModelMapperProvider;

  public BalanceDetailsPresenter_Factory(
      MembersInjector<BalanceDetailsPresenter> balanceDetailsPresenterMembersInjector,
      Provider<GetBalanceInformationUseCase> getBalanceInformationUseCaseProvider,
      Provider<BalanceDetailsModelMapper> balanceDetailsModelMapperProvider) {
    this.balanceDetailsPresenterMembersInjector = balanceDetailsPresenterMembersInjector;
    this.getBalanceInformationUseCaseProvider = getBalanceInformationUseCaseProvider;
    this.balanceDetailsModelMapperProvider = balanceDetailsModelMapperProvider;
  }

  @Override
  public BalanceDetailsPresenter get() {
    return MembersInjectors.injectMembers(
        balanceDetailsPresenterMembersInjector,
        new BalanceDetailsPresenter(
            getBalanceInformationUseCaseProvider.get(), balanceDetailsModelMapperProvider.get()));
  }

  /**
   * Static entry point that only forwards its three arguments to the constructor.
   */
  public static Factory<BalanceDetailsPresenter> create(
      MembersInjector<BalanceDetailsPresenter> balanceDetailsPresenterMembersInjector,
      Provider<GetBalanceInformationUseCase> getBalanceInformationUseCaseProvider,
      Provider<BalanceDetailsModelMapper> balanceDetailsModelMapperProvider) {
    return new BalanceDetailsPresenter_Factory(
        balanceDetailsPresenterMembersInjector,
        getBalanceInformationUseCaseProvider,
        balanceDetailsModelMapperProvider);
  }
}
