/*
 * Looks up a cached subscription by id and emits its user's username. It emits an empty string
 * when the id is null or empty, when the subscription has no user, or when the user's login type
 * is "BankId". The repository is reached only when a non-empty id is given.
 */
package com.pelrero.domain.subscription;

import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.user.User;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetBasicUsernameForSubscriptionUseCase extends UseCase<String> {

    /**
     * Final and assigned once, in the constructor.
     */
    private final SubscriptionRepository subscripiptionRepository;

    @Inject
    public GetBasicUsernameForSubscriptionUseCase(UseCaseExecutor useCaseExecutor,
                                                  PostExecutionThread postExecutionThread,
                                                  SubscriptionRepository repository) {
        super(useCaseExecutor, postExecutionThread);
        subscripiptionRepository = repository;
    }

    @Override
    protected Observable<String> buildUseCaseObservable(Object... t) {
        // At least one argument is needed, because t[0] is read before any check. A null or empty
        // id ends the call early with a single "" and never touches the repository. A value that
        // is not a String fails at the cast.
        if (t[0] == null){
            return Observable.just("");
        }
        final String subscriptionId = (String) t[0];
        if (subscriptionId.isEmpty()){
            return Observable.just("");
        }
        // Reads only the cached copy, and toObservable() adapts the repository result to the
        // UseCase's Observable type.
        return subscripiptionRepository.getCachedSubscription(subscriptionId).toObservable()
                .map(s -> {
                    if (s.getUser() != null) {
                        final User user = s.getUser();
                        // getLoginType() must be non-null, because it is the receiver of equals.
                        // With login type "BankId" the result is "". With any other value, the
                        // user's username is returned.
                        if (!user.getLoginType().equals("BankId")) {
                            return user.getUsername();
                        }
                    }
                    return "";
                });
    }
}
