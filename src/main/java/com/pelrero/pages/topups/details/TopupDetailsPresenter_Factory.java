/*
 * Dagger factory for TopupDetailsPresenter. It keeps one provider per constructor argument plus a
 * members injector. On each get(), it draws a value from every provider, constructs the presenter
 * and then runs member injection on it. create() is a static way to build the factory from the
 * same four inputs.
 */
package com.pelrero.pages.topups.details;

import com.pelrero.domain.topup.BuyTopupUseCase;
import com.pelrero.domain.topup.GetTopupUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TopupDetailsPresenter_Factory implements Factory<TopupDetailsPresenter> {
  /**
   * Applied after construction, so any member injection runs on an already built presenter.
   */
  private final MembersInjector<TopupDetailsPresenter> topupDetailsPresenterMembersInjector;
  private final Provider<GetTopupUseCase> getTopupsUseCaseProvider;
  private final Provider<BuyTopupUseCase> buyTopupUseCaseProvider;
  private final Provider<TopupDetailsModelMapper> topupDetailsModelMapperProvider;

  public TopupDetailsPresenter_Factory(
      MembersInjector<TopupDetailsPresenter> topupDetailsPresenterMembersInjector,
      Provider<GetTopupUseCase> getTopupsUseCaseProvider,
      Provider<BuyTopupUseCase> buyTopupUseCaseProvider,
      Provider<TopupDetailsModelMapper> topupDetailsModelMapperProvider) {
    this.topupDetailsPresenterMembersInjector = topupDetailsPresenterMembersInjector;
    this.getTopupsUseCaseProvider = getTopupsUseCaseProvider;
    this.buyTopupUseCaseProvider = buyTopupUseCaseProvider;
    this.topupDetailsModelMapperProvider = topupDetailsModelMapperProvider;
  }

  @Override
  public TopupDetailsPresenter get() {
    // The providers are asked in the order the constructor expects: get use case, buy use case,
    // then mapper. Each call to get() asks every provider again, so the presenter is constructed
    // anew on every call.
    return MembersInjectors.injectMembers(
        topupDetailsPresenterMembersInjector,
        new TopupDetailsPresenter(
            getTopupsUseCaseProvider.get(),
            buyTopupUseCaseProvider.get(),
            topupDetailsModelMapperProvider.get()));
  }

  /**
   * Same as the constructor. It returns the factory typed as Factory so callers see only the
   * interface.
   */
  public static Factory<TopupDetailsPresenter> create(
      MembersInjector<TopupDetailsPresenter> topupDetailsPresenterMembersInjector,
      Provider<GetTopupUseCase> getTopupsUseCaseProvider,
      Provider<BuyTopupUseCase> buyTopupUseCaseProvider,
      Provider<TopupDetailsModelMapper> topupDetailsModelMapperProvider) {
    return new TopupDetailsPresenter_Factory(
        topupDetailsPresenterMembersInjector,
        getTopupsUseCaseProvider,
        buyTopupUseCaseProvider,
        topupDetailsModelMapperProvider);
  }
}
