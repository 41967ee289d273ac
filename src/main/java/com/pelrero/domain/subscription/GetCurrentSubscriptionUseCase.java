/*
 * Streams the current subscription id from the shared CurrentSubscriptionSubjectDelegate and
 * ignores any arguments. The base class schedules the stream through the executor and the
 * post-execution thread.
 */
package com.pelrero.domain.subscription;

import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetCurrentSubscriptionUseCase extends UseCase<String> {

    /**
     * All instances that receive the same delegate observe the same current id.
     */
    private final CurrentSubscriptionSubjectDelegate currentSubscriptionSubjectDelegate;

    @Inject
    public GetCurrentSubscriptionUseCase(UseCaseExecutor useCaseExecutor,
                                         PostExecutionThread postExecutionThread,
                                         CurrentSubscriptionSubjectDelegate currentSubscriptionSubject) {
        super(useCaseExecutor, postExecutionThread);
        currentSubscriptionSubjectDelegate = currentSubscriptionSubject;
    }

    @Override
    protected Observable<String> buildUseCaseObservable(Object... t) {
        // distinctUntilChanged drops consecutive repeats, so emitting "a", "a", "b" delivers "a"
        // and then "b". The delegate has already removed empty ids and replays the latest id on
        // subscription.
        return currentSubscriptionSubjectDelegate.getSubject().distinctUntilChanged();
    }
}
