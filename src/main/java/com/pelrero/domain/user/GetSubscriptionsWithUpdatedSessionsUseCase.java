/*
 * Gathers every subscription of the users whose sessions were updated into one list that is
 * emitted once. The user repository's single list of users is split into single users, each user's
 * subscriptions are fetched as their own Single, and all those lists are flattened and collected
 * back into one list. Threading comes from the executor and post-execution thread given to the
 * UseCase base.
 */
package com.pelrero.domain.user;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetSubscriptionsWithUpdatedSessionsUseCase extends UseCase<List<Subscription>> {

    private final UserRepository userRepository;
    private final SubscriptionRepository subscripiptionRepository;


    @Inject
    public GetSubscriptionsWithUpdatedSessionsUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread, UserRepository userRepository, SubscriptionRepository subscripiptionRepository) {
        super(useCaseExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.subscripiptionRepository = subscripiptionRepository;
    }

    /**
     * params is ignored. flatMapSingle does not keep user order, so subscriptions may arrive
     * interleaved in any order. An empty user list yields one empty list, and any failing lookup
     * fails the whole result.
     */
    @Override
    protected Observable<List<Subscription>> buildUseCaseObservable(Object... params) {
        return userRepository
                .getAllUsersWithUpdatedSessions()
                .flatMapObservable(Observable::fromIterable)
                .flatMapSingle(subscripiptionRepository::getAllSubscriptionsForUser)
                .flatMap(Observable::fromIterable)
                .toList()
                .toObservable();
    }
}
