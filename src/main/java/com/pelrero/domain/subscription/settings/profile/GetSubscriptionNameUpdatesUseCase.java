/*
 * Exposes the name-update stream held by SubscriptionNameUpdatesSubjectDelegate as a use case, so
 * callers run it through the same UseCase base as the other profile operations.
 */
package com.pelrero.domain.subscription.settings.profile;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetSubscriptionNameUpdatesUseCase extends UseCase<Subscription> {

    /**
     * Source of the stream; subscribers see an update only when emit is called on this same
     * delegate object.
     */
    private final SubscriptionNameUpdatesSubjectDelegate subscriptionNameUpdatesSubjectDelegate;

    @Inject
    public GetSubscriptionNameUpdatesUseCase(UseCaseExecutor useCaseExecutor,
                                             PostExecutionThread postExecutionThread,
                                             SubscriptionNameUpdatesSubjectDelegate subscriptionNameUpdatesSubjectDelegate) {
        super(useCaseExecutor, postExecutionThread);

        this.subscriptionNameUpdatesSubjectDelegate = subscriptionNameUpdatesSubjectDelegate;
    }

    @Override
    protected Observable<Subscription> buildUseCaseObservable(Object... params) {
        // Params are ignored. The BehaviorSubject replays its latest value to a new subscriber,
        // but only if that value passes the delegate's filter.
        return subscriptionNameUpdatesSubjectDelegate.getSubject();
    }
}
