/*
 * Loads one subscription, overwrites its color, alias and favorite flag with the caller's values,
 * and saves it through SubscriptionRepository, emitting what updateSubscription yields. Favorite
 * flags on other subscriptions are not touched here.
 */
package com.pelrero.domain.subscription.settings.profile;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateSubscriptionColorUseCase extends UseCase<Subscription> {

    private final SubscriptionRepository subscriptionRepository;

    @Inject
    protected UpdateSubscriptionColorUseCase(UseCaseExecutor useCaseExecutor,
                                             PostExecutionThread postExecutionThread,
                                             SubscriptionRepository subscriptionRepository) {
        super(useCaseExecutor, postExecutionThread);
        this.subscriptionRepository = subscriptionRepository;
    }

    @Override
    protected Observable<Subscription> buildUseCaseObservable(Object... params) {
        // Params must be, in order, subscription id, color, alias and a non-null Boolean. A
        // shorter array, another type or a null flag throws while the observable is being built,
        // before any repository call.
        final String subscriptionId = (String) params[0];
        final String color = (String) params[1];
        final String alias = (String) params[2];
        final boolean isFavorite = (Boolean) params[3];

        return subscriptionRepository.getSubscription(subscriptionId)
                .flatMap(subscription -> {
                    // All three fields are set on the loaded object before updateSubscription
                    // runs, so the single save carries every change.
                    subscription.setColor(color);
                    subscription.setAlias(alias);
                    subscription.setFavorite(isFavorite);
                    return subscriptionRepository.updateSubscription(subscription);
                }).toObservable();
    }
}
