/*
 * Emits the complete subscription list from the repository, wrapped as an Observable for the
 * UseCase pipeline. The base class handles threading through the injected executor and
 * post-execution thread.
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

public class GetAllSubscriptionsUseCase extends UseCase<List<Subscription>> {

    private final SubscriptionRepository subscriptionRepository;

    @Inject
    public GetAllSubscriptionsUseCase(UseCaseExecutor useCaseExecutor,
                                      PostExecutionThread postExecutionThread,
                                      SubscriptionRepository repository) {
        super(useCaseExecutor, postExecutionThread);
        // Final and set only here, so every stream this instance builds reads from the same
        // repository.
        this.subscriptionRepository = repository;
    }

    @Override
    protected Observable<List<Subscription>> buildUseCaseObservable(Object... t) {
         // Builds the same stream as FetchAllSubscriptionsUseCase. It ignores the arguments,
         // passes true to getAllSubscriptions, and converts the result with toObservable().
         return subscriptionRepository.getAllSubscriptions(true).toObservable();
    }
}
