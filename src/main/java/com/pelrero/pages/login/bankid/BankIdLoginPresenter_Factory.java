/*
 * Builds BankIdLoginPresenter: each get takes a use case from its provider, constructs a new
 * presenter with it, then runs the members injector on that instance before returning it.
 */
package com.pelrero.pages.login.bankid;

import com.pelrero.domain.authentication.bankid.FetchBankIdPollingTicketUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BankIdLoginPresenter_Factory implements Factory<BankIdLoginPresenter> {
  /**
   * Applied after construction, for any injected fields the presenter or its superclasses declare.
   */
  private final MembersInjector<BankIdLoginPresenter> bankIdLoginPresenterMembersInjector;

  private final Provider<FetchBankIdPollingTicketUseCase> fetchBankIdPollingTicketUseCaseProvider;

  public BankIdLoginPresenter_Factory(
      MembersInjector<BankIdLoginPresenter> bankIdLoginPresenterMembersInjector,
      Provider<FetchBankIdPollingTicketUseCase> fetchBankIdPollingTicketUseCaseProvider) {
    this.bankIdLoginPresenterMembersInjector = bankIdLoginPresenterMembersInjector;
    this.fetchBankIdPollingTicketUseCaseProvider = fetchBankIdPollingTicketUseCaseProvider;
  }

  @Override
  public BankIdLoginPresenter get() {
    return MembersInjectors.injectMembers(
        bankIdLoginPresenterMembersInjector,
        new BankIdLoginPresenter(fetchBankIdPollingTicketUseCaseProvider.get()));
  }

  /**
   * Static counterpart of the constructor, returned through the Factory interface.
   */
  public static Factory<BankIdLoginPresenter> create(
      MembersInjector<BankIdLoginPresenter> bankIdLoginPresenterMembersInjector,
      Provider<FetchBankIdPollingTicketUseCase> fetchBankIdPollingTicketUseCaseProvider) {
    return new BankIdLoginPresenter_Factory(bankIdLoginPresenterMembersInjector, fetchBankIdPollingTicketUseCaseProvider);
  }
}
