/*
 * Builds a TopupsPresenter on demand. get pulls one value from each of the four providers and
 * passes them to the constructor, then runs the members injector over the new object before
 * returning it. create is a static wrapper around the constructor that returns the result typed as
 * Factory<TopupsPresenter>.
 */
package com.pelrero.pages.topups;

import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;
import com.pelrero.domain.topup.BuyTopupUseCase;
import com.pelrero.domain.topup.GetTopupsUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TopupsPresenter_Factory implements Factory<TopupsPresenter> {
  /**
   * Applied after construction, so any injectable fields of the presenter are set once its
   * constructor arguments are already in place.
   */
  private final MembersInjector<TopupsPresenter> topupsPresenterMembersInjector;
  private final Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider;
  private final Provider<GetTopupsUseCase> getTopupsUseCaseProvider;
  private final Provider<BuyTopupUseCase> buyTopupUseCaseProvider;
  private final Provider<TopupsModelMapper> topupsModelMapperProvider;

  public TopupsPresenter_Factory(
      MembersInjector<TopupsPresenter> topupsPresenterMembersInjector,
      Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider,
      Provider<GetTopupsUseCase> getTopupsUseCaseProvider,
      Provider<BuyTopupUseCase> buyTopupUseCaseProvider,
      Provider<TopupsModelMapper> topupsModelMapperProvider) {
    this.topupsPresenterMembersInjector = topupsPresenterMembersInjector;
    this.getCurrentSubscriptionUseCaseProvider = getCurrentSubscriptionUseCaseProvider;
    this.getTopupsUseCaseProvider = getTopupsUseCaseProvider;
    this.buyTopupUseCaseProvider = buyTopupUseCaseProvider;
    this.topupsModelMapperProvider = topupsModelMapperProvider;
  }

  @Override
  public TopupsPresenter get() {
    // Each call asks every provider again, so whether presenters share use case instances depends
    // on how those providers are scoped. The argument order follows the presenter's constructor:
    // subscription, get-topups, buy, then mapper.
    return MembersInjectors.injectMembers(
        topupsPresenterMembersInjector,
        new TopupsPresenter(
            getCurrentSubscriptionUseCaseProvider.get(),
            getTopupsUseCaseProvider.get(),
            buyTopupUseCaseProvider.get(),
            topupsModelMapperProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the new factory.
   */
  public static Factory<TopupsPresenter> create(
      MembersInjector<TopupsPresenter> topupsPresenterMembersInjector,
      Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider,
      Provider<GetTopupsUseCase> getTopupsUseCaseProvider,
      Provider<BuyTopupUseCase> buyTopupUseCaseProvider,
      Provider<TopupsModelMapper> topupsModelMapperProvider) {
    return new TopupsPresenter_Factory(
        topupsPresenterMembersInjector,
        getCurrentSubscriptionUseCaseProvider,
        getTopupsUseCaseProvider,
        buyTopupUseCaseProvider,
        topupsModelMapperProvider);
  }
}
