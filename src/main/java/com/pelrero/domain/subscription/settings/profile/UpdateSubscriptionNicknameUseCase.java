/*
 * Stores a new alias for one subscription through
 * SubscriptionRepository.updateSubscriptionWithAlias and emits the resulting Status. Unlike the
 * color and favorite use cases, it does not load the subscription first: the repository call takes
 * the id and alias directly.
 */
package com.pelrero.domain.subscription.settings.profile;

import com.pelrero.data.subscription.Status;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.subscription.SubscriptionService;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;
import com.pelrero.domain.subscription.SubscriptionHelper;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateSubscriptionNicknameUseCase extends UseCase<Status> {

    private final SubscriptionRepository subscriptionRepository;
    private final SubscriptionService subscriptionService;
    private final SubscriptionNameUpdatesSubjectDelegate subscriptionNameUpdatesSubjectDelegate;
    private final SubscriptionHelper subscriptionHelper;

    /**
     * Takes six collaborators; the executor and post-execution thread go to the UseCase base, and
     * the rest are kept in final fields.
     */
    @Inject
    public UpdateSubscriptionNicknameUseCase(UseCaseExecutor useCaseExecutor,
                                             PostExecutionThread postExecutionThread,
                                             SubscriptionRepository subscriptionRepository,
                                             SubscriptionService subscriptionService,
                                             SubscriptionNameUpdatesSubjectDelegate subscriptionNameUpdatesSubjectDelegate,
                                             SubscriptionHelper subscriptionHelper) {
        super(useCaseExecutor, postExecutionThread);
        this.subscriptionRepository = subscriptionRepository;
        this.subscriptionService = subscriptionService;
        this.subscriptionNameUpdatesSubjectDelegate = subscriptionNameUpdatesSubjectDelegate;
        this.subscriptionHelper = subscriptionHelper;
    }

    @Override
    protected Observable<Status> buildUseCaseObservable(Object... params) {
        // Params are the subscription id and then the alias, both cast to String. Fewer than two
        // params, or another type, throws while the observable is being built.
        final String subscriptionId = (String) params[0];
        final String alias = (String) params[1];
        // The third argument is always true from this use case. The repository result is converted
        // with toObservable so that it matches UseCase<Status>.
        return subscriptionRepository.updateSubscriptionWithAlias(subscriptionId, alias, true)
                .toObservable();
    }
}
