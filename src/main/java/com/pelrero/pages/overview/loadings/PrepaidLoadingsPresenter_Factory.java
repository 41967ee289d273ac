/*
 * Supplies PrepaidLoadingsPresenter instances to the dependency graph. Each get call builds a new
 * presenter from the use case provider's current value, runs the members injector on it, and then
 * returns it. create is a static shortcut for the constructor.
 */
package com.pelrero.pages.overview.loadings;

import com.pelrero.domain.loadings.GetPrepaidLoadingsUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PrepaidLoadingsPresenter_Factory implements Factory<PrepaidLoadingsPresenter> {

  /**
   * Applied only after construction, so any field injection happens on a presenter that is already
   * fully built.
   */
  private final MembersInjector<PrepaidLoadingsPresenter> prepaidLoadingsPresenterMembersInjector;

  private final Provider<GetPrepaidLoadingsUseCase> getPrepaidLoadingsUseCaseProvider;

  public PrepaidLoadingsPresenter_Factory(
      MembersInjector<PrepaidLoadingsPresenter> prepaidLoadingsPresenterMembersInjector,
      Provider<GetPrepaidLoadingsUseCase> getPrepaidLoadingsUseCaseProvider) {
    this.prepaidLoadingsPresenterMembersInjector = prepaidLoadingsPresenterMembersInjector;
    this.getPrepaidLoadingsUseCaseProvider = getPrepaidLoadingsUseCaseProvider;
  }

  @Override
  public PrepaidLoadingsPresenter get() {
    return MembersInjectors.injectMembers(
        prepaidLoadingsPresenterMembersInjector,
        new PrepaidLoadingsPresenter(getPrepaidLoadingsUseCaseProvider.get()));
  }

  public static Factory<PrepaidLoadingsPresenter> create(
      MembersInjector<PrepaidLoadingsPresenter> prepaidLoadingsPresenterMembersInjector,
      Provider<GetPrepaidLoadingsUseCase> getPrepaidLoadingsUseCaseProvider) {
    return new PrepaidLoadingsPresenter_Factory(
        prepaidLoadingsPresenterMembersInjector, getPrepaidLoadingsUseCaseProvider);
  }
}
