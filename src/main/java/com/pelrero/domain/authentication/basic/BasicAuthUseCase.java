/*
 * Logs a user in with a username and password and emits that user's subscriptions. The Credentials
 * from params[0] go to the authentication service. The resulting user is tagged with login type
 * Basic and passed, with the same credentials, to the user repository to update the session
 * accounts. The value that update emits feeds the subscription lookup. Each step starts only after
 * the one before it emits, and an error at any step ends the chain.
 */
package com.pelrero.domain.authentication.basic;

import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.authentication.Credentials;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class BasicAuthUseCase extends UseCase<List<Subscription>> {

    private final AuthenticationService authenticationService;
    private final UserRepository userRepository;
    private final SubscriptionRepository subscriptionRepository;

    @Inject
    public BasicAuthUseCase(AuthenticationService authenticationService,
                            UserRepository userRepository,
                            SubscriptionRepository subscriptionRepository,
                            UseCaseExecutor useCaseExecutor,
                            PostExecutionThread postExecutionThread) {
        super(useCaseExecutor, postExecutionThread);
        this.authenticationService = authenticationService;
        this.userRepository = userRepository;
        this.subscriptionRepository = subscriptionRepository;
    }

    @Override
    public Observable<List<Subscription>> buildUseCaseObservable(Object... params) {
        Credentials credentials = (Credentials) params[0];
        return authenticationService.authenticateUserBasic(credentials)
                .flatMap(user -> {
                    // The login type is set before the repository call, so the user passed to it
                    // already carries the value.
                    user.setLoginType("Basic");
                    return userRepository.updateUserSessionAccounts(user, credentials);
                })
                .flatMap(subscriptionRepository::getAllSubscriptionsForUser)
                .toObservable();
    }
}
