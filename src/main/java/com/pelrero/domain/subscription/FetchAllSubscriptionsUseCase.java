/*
 * Returns the repository's full list of subscriptions as an Observable. Scheduling is left to the
 * UseCase base class, which receives the executor and the post-execution thread through super().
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

public class FetchAllSubscriptionsUseCase extends UseCase<List<Subscription>> {

    private final SubscriptionRepository subscriptionRepository;

    @Inject
    public FetchAllSubscriptionsUseCase(UseCaseExecutor useCaseExecutor,
                                        PostExecutionThread postExecutionThread,
                                        SubscriptionRepository repository) {
        // The base class must be given the executor and the thread before this use case can be
        // run.
        super(useCaseExecutor, postExecutionThread);
        this.subscriptionRepository = repository;
    }

    @Override
    protected Observable<List<Subscription>> buildUseCaseObservable(Object... t) {
        // Ignores every argument and always passes true to getAllSubscriptions. toObservable()
        // turns the repository's result into the Observable type that UseCase expects.
        return subscriptionRepository.getAllSubscriptions(true).toObservable();
    }
}
