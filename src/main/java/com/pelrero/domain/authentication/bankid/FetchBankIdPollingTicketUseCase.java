/*
 * Requests a BankID polling ticket from the authentication service for an optional SSN and exposes
 * the single reply as an Observable.
 */
package com.pelrero.domain.authentication.bankid;

import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.authentication.BankIdCredentials;
import com.pelrero.data.authentication.BankIdPollingTicket;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class FetchBankIdPollingTicketUseCase extends UseCase<BankIdPollingTicket> {

    private final AuthenticationService authenticationService;

    @Inject
    public FetchBankIdPollingTicketUseCase(AuthenticationService authenticationService, UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread) {
        super(useCaseExecutor, postExecutionThread);
        this.authenticationService = authenticationService;
    }

    @Override
    public Observable<BankIdPollingTicket> buildUseCaseObservable(Object... params) {
        BankIdCredentials bankIdCredentials = new BankIdCredentials();

        // With no argument the SSN is set to an empty string. Otherwise the first argument must be
        // a String, or the cast throws ClassCastException; a null argument is passed to setSsn
        // unchanged.
        if (params.length == 0) {
            bankIdCredentials.setSsn("");
        } else {
            bankIdCredentials.setSsn((String) params[0]);
        }

        return authenticationService.fetchBankIdPollingTicket(bankIdCredentials).toObservable();
    }
}
