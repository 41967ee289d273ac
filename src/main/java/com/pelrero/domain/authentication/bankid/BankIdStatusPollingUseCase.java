/*
 * Polls the BankID status for a ticket and, once login completes, stores the user session and
 * loads that user's subscriptions. While the service fails with BankIdLoginInProgressException,
 * the poll is resubscribed every three seconds; any other error ends the stream. A user without
 * accounts yields an empty list instead of a repository call. The whole chain fails if nothing is
 * emitted within sixty seconds.
 */
package com.pelrero.domain.authentication.bankid;

import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.authentication.BankIdLoginInProgressException;
import com.pelrero.data.authentication.Credentials;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.user.User;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BankIdStatusPollingUseCase extends UseCase<List<Subscription>> {

    private final static int RETRY_WAIT_SECONDS = 3;
    private final static int TIMEOUT_SECONDS = 60;
    /**
     * Counts in-progress retries. It is only incremented and is not reset here, so it accumulates
     * across runs of the same instance.
     */
    protected int retries;
    private final AuthenticationService authenticationService;
    private final UserRepository userRepository;
    private final SubscriptionRepository subscriptionRepository;

    @Inject
    public BankIdStatusPollingUseCase(AuthenticationService authenticationService, UserRepository userRepository, SubscriptionRepository subscriptionRepository, UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread) {
        super(useCaseExecutor, postExecutionThread);
        this.authenticationService = authenticationService;
        this.userRepository = userRepository;
        this.subscriptionRepository = subscriptionRepository;
    }

    @Override
    public Observable<List<Subscription>> buildUseCaseObservable(Object... params) {
        // The first argument must be the ticket string; calling with none throws
        // ArrayIndexOutOfBoundsException.
        String pollingTicket = (String) params[0];

        // The sixty-second timeout sits after the retries, so it bounds the total wait for the
        // first result, not each single attempt.
        return authenticationService.pollBankIdAuthenticationStatus(pollingTicket).toObservable().retryWhen(attempts ->
                attempts.flatMap(attempt -> {
                    if (attempt instanceof BankIdLoginInProgressException) {
                        retries++;
                        return Observable.timer(RETRY_WAIT_SECONDS, TimeUnit.SECONDS);
                    } else {
                        return Observable.error(attempt);
                    }
                }))
                .flatMap(user -> {
                    if (user.getAccounts() != null && !user.getAccounts().isEmpty()) {
                        return saveBankIdUser(user)
                                .flatMap(subscriptionRepository::getAllSubscriptionsForUser)
                                .toObservable();
                    } else {
                        return Observable.<List<Subscription>>just(new ArrayList<>());
                    }
                })
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    private Single<User> saveBankIdUser(User user) {
        Credentials credentials = new Credentials();
        credentials.setSavePassword(false);
        // Sets the login type and a flag not to save the password before handing the user to the
        // repository.
        user.setLoginType("BankId");
        return userRepository.updateUserSessionAccounts(user, credentials);
    }
}
