/*
 * Builds a BankID polling presenter on each get call: it takes a use case from the provider,
 * passes it to the constructor and then runs the members injector on the new presenter before
 * returning it. create is a static shortcut for the constructor.
 */
package com.pelrero.pages.login.bankid.statuspolling;

import com.pelrero.domain.authentication.bankid.BankIdStatusPollingUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BankIdStatusPollingPresenter_Factory implements Factory<BankIdStatusPollingPresenter> {
  private final MembersInjector<BankIdStatusPollingPresenter> bankIdStatusPollingPresenterMembersInjector;

  private final Provider<BankIdStatusPollingUseCase> bankIdStatusPollingUseCaseProvider;

  public BankIdStatusPollingPresenter_Factory(MembersInjector<BankIdStatusPollingPresenter> bankIdStatusPollingPresenterMembersInjector, Provider<BankIdStatusPollingUseCase> bankIdStatusPollingUseCaseProvider) {
    this.bankIdStatusPollingPresenterMembersInjector = bankIdStatusPollingPresenterMembersInjector;
    this.bankIdStatusPollingUseCaseProvider = bankIdStatusPollingUseCaseProvider;
  }

  @Override
  public BankIdStatusPollingPresenter get() {  
    // Each call makes a new presenter; whether its use case is shared depends on what the provider
    // returns.
    return MembersInjectors.injectMembers(bankIdStatusPollingPresenterMembersInjector, new BankIdStatusPollingPresenter(bankIdStatusPollingUseCaseProvider.get()));
  }

  public static Factory<BankIdStatusPollingPresenter> create(MembersInjector<BankIdStatusPollingPresenter> bankIdStatusPollingPresenterMembersInjector, Provider<BankIdStatusPollingUseCase> bankIdStatusPollingUseCaseProvider) {  
      return new BankIdStatusPollingPresenter_Factory(bankIdStatusPollingPresenterMembersInjector, bankIdStatusPollingUseCaseProvider);
  }
}
