/*
 * Builds BasicLoginPresenter instances for Dagger. The constructor stores one MembersInjector and
 * three use-case providers. Each get() call asks every provider for a value, passes the values to
 * the presenter constructor, then runs member injection on the new object before returning it. The
 * static create method only forwards its arguments to the constructor.
 */
package com.pelrero.pages.login.basic;

import com.pelrero.domain.authentication.basic.BasicAuthUseCase;
import com.pelrero.domain.authentication.basic.VerifyCredentialsUseCase;
import com.pelrero.domain.subscription.GetBasicUsernameForSubscriptionUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BasicLoginPresenter_Factory implements Factory<BasicLoginPresenter> {
  private final MembersInjector<BasicLoginPresenter> basicLoginPresenterMembersInjector;

  private final Provider<GetBasicUsernameForSubscriptionUseCase>
      getBasicUsernameForSubscriptionUseCaseProvider;

  private final Provider<VerifyCredentialsUseCase> verifyCredentialsUseCaseProvider;

  private final Provider<BasicAuthUseCase> basicAuthUseCaseProvider;

  /**
   * Providers are stored rather than resolved, so each use case is looked up only when get() runs.
   * Whether two presenters share a use case depends on how each provider is scoped.
   */
  public BasicLoginPresenter_Factory(
      MembersInjector<BasicLoginPresenter> basicLoginPresenterMembersInjector,
      Provider<GetBasicUsernameForSubscriptionUseCase>
          getBasicUsernameForSubscriptionUseCaseProvider,
      Provider<VerifyCredentialsUseCase> verifyCredentialsUseCaseProvider,
      Provider<BasicAuthUseCase> basicAuthUseCaseProvider) {
    this.basicLoginPresenterMembersInjector = basicLoginPresenterMembersInjector;
    this.getBasicUsernameForSubscriptionUseCaseProvider =
        getBasicUsernameForSubscriptionUseCaseProvider;
    this.verifyCredentialsUseCaseProvider = verifyCredentialsUseCaseProvider;
    this.basicAuthUseCaseProvider = basicAuthUseCaseProvider;
  }

  @Override
  public BasicLoginPresenter get() {
    // The arguments follow the presenter constructor's order: the username lookup, then credential
    // verification, then basic auth. Member injection runs on the fully constructed presenter, and
    // that same instance is returned.
    return MembersInjectors.injectMembers(
        basicLoginPresenterMembersInjector,
        new BasicLoginPresenter(
            getBasicUsernameForSubscriptionUseCaseProvider.get(),
            verifyCredentialsUseCaseProvider.get(),
            basicAuthUseCaseProvider.get()));
  }

  public static Factory<BasicLoginPresenter> create(
      MembersInjector<BasicLoginPresenter> basicLoginPresenterMembersInjector,
      Provider<GetBasicUsernameForSubscriptionUseCase>
          getBasicUsernameForSubscriptionUseCaseProvider,
      Provider<VerifyCredentialsUseCase> verifyCredentialsUseCaseProvider,
      Provider<BasicAuthUseCase> basicAuthUseCaseProvider) {
    return new BasicLoginPresenter_Factory(
        basicLoginPresenterMembersInjector,
        getBasicUsernameForSubscriptionUseCaseProvider,
        verifyCredentialsUseCaseProvider,
        basicAuthUseCaseProvider);
  }
}
