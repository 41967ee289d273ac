/*
 * Builds a BankIdOtherDevicePresenter on each get() call. It takes a ValidateSsnUseCase and a
 * FetchBankIdPollingTicketUseCase from their providers, passes them to the @Inject constructor,
 * then runs the stored members injector over the new instance and returns it. The constructor and
 * create only store the three collaborators, so no use case is requested until get() runs.
 */
package com.pelrero.pages.login.bankid.otherdevice;

import com.pelrero.domain.authentication.bankid.FetchBankIdPollingTicketUseCase;
import com.pelrero.domain.authentication.bankid.otherdevice.ValidateSsnUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BankIdOtherDevicePresenter_Factory implements Factory<BankIdOtherDevicePresenter> {

    private final MembersInjector<BankIdOtherDevicePresenter> bankIdOtherDevicePresenterMembersInjector;
    private final Provider<ValidateSsnUseCase> validateSsnUseCaseProvider;
    private final Provider<FetchBankIdPollingTicketUseCase> fetchBankIdPollingTicketUseCaseProvider;

    public BankIdOtherDevicePresenter_Factory(MembersInjector<BankIdOtherDevicePresenter> bankIdOtherDevicePresenterMembersInjector,
                                              Provider<ValidateSsnUseCase> validateSsnUseCaseProvider,
                                              Provider<FetchBankIdPollingTicketUseCase> fetchBankIdPollingTicketUseCaseProvider) {
        this.bankIdOtherDevicePresenterMembersInjector = bankIdOtherDevicePresenterMembersInjector;
        this.validateSsnUseCaseProvider = validateSsnUseCaseProvider;
        this.fetchBankIdPollingTicketUseCaseProvider = fetchBankIdPollingTicketUseCaseProvider;
    }

    @Override
    public BankIdOtherDevicePresenter get() {
        // MembersInjectors.injectMembers returns the instance it was given, so the caller receives
        // the newly built presenter after member injection.
        return MembersInjectors.injectMembers(bankIdOtherDevicePresenterMembersInjector, new BankIdOtherDevicePresenter(validateSsnUseCaseProvider.get(), fetchBankIdPollingTicketUseCaseProvider.get()));
    }

    /**
     * Same as the constructor, but returns the factory typed as Factory.
     */
    public static Factory<BankIdOtherDevicePresenter> create(MembersInjector<BankIdOtherDevicePresenter> bankIdOtherDevicePresenterMembersInjector,
                                                             Provider<ValidateSsnUseCase> validateSsnUseCaseProvider,
                                                             Provider<FetchBankIdPollingTicketUseCase> fetchBankIdPollingTicketUseCaseProvider) {
        return new BankIdOtherDevicePresenter_Factory(bankIdOtherDevicePresenterMembersInjector,
                validateSsnUseCaseProvider,
                fetchBankIdPollingTicketUseCaseProvider);
    }
}
