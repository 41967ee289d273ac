/*
 * Sets or clears the favorite flag of one subscription and stores its alias. When the flag is
 * being set, it first clears the flag on each subscription from getAllSubscriptions(false) that
 * has it, so the new favorite replaces earlier ones.
 */
package com.pelrero.domain.subscription.settings.profile;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class UpdateSubscriptionFavoriteUseCase extends UseCase<Subscription> {

    private final SubscriptionRepository subscriptionRepository;

    @Inject
    protected UpdateSubscriptionFavoriteUseCase(UseCaseExecutor useCaseExecutor,
                                                PostExecutionThread postExecutionThread,
                                                SubscriptionRepository subscriptionRepository) {
        super(useCaseExecutor, postExecutionThread);
        this.subscriptionRepository = subscriptionRepository;
    }

    @Override
    protected Observable<Subscription> buildUseCaseObservable(Object... params) {
        // The param order differs from UpdateSubscriptionColorUseCase: alias, then subscription
        // id, then the Boolean flag.
        final String alias = (String) params[0];
        final String subscriptionId = (String) params[1];
        final Boolean isFavorite = (Boolean) params[2];

        // This runs while the observable is built, not on subscribe, and it blocks the calling
        // thread. A null flag throws here on unboxing. For example, with A as favorite and B not,
        // (alias, B, true) clears A, then loads B, marks it favorite and saves it.
        if (isFavorite) {
            removePreviousFavorite();
        }

        return subscriptionRepository.getSubscription(subscriptionId)
                .flatMap(subscription -> {
                    subscription.setFavorite(isFavorite);
                    subscription.setAlias(alias);
                    return subscriptionRepository.updateSubscription(subscription);
                }).toObservable();
    }

    private void removePreviousFavorite() {
        // The list is read synchronously with blockingGet. If the target is already a favorite it
        // is cleared too, then set again in the flatMap above.
        List<Subscription> savedSubscriptions = subscriptionRepository.getAllSubscriptions(false).blockingGet();
        for (Subscription subscription : savedSubscriptions) {
            if (subscription.getFavorite()) {
                subscriptionRepository.updateSubscriptionWithFavoriteFalse(subscription);
            }
        }
    }
}
