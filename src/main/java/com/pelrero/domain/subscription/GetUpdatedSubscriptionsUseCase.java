/*
 * Fetches all subscriptions from the repository and lets the caller choose the Boolean flag passed
 * to getAllSubscriptions. The result is emitted as an Observable through the UseCase base class.
 */
package com.pelrero.domain.subscription;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetUpdatedSubscriptionsUseCase extends UseCase<List<Subscription>> {

    private final SubscriptionRepository subscriptionRepository;

    /**
     * The constructor is protected, yet the factory in the same package can still call it.
     */
    @Inject
    protected GetUpdatedSubscriptionsUseCase(UseCaseExecutor useCaseExecutor,
                                             PostExecutionThread postExecutionThread,
                                             SubscriptionRepository repository) {
        super(useCaseExecutor, postExecutionThread);
        subscriptionRepository = repository;
    }

    @Override
    protected Observable<List<Subscription>> buildUseCaseObservable(Object... t) {
        // t[0] must be a Boolean. A null value throws NullPointerException on unboxing, another
        // type fails the cast, and calling with no arguments fails on the index.
        return subscriptionRepository.getAllSubscriptions((Boolean) t[0]).toObservable();
    }
}
