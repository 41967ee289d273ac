/*
 * Defines the subscription operations used by the data layer. All methods return RxJava Singles
 * except updateSubscriptionWithFavoriteFalse, which writes synchronously.
 */
package com.pelrero.data.subscription;

import com.pelrero.data.user.User;

import io.reactivex.Single;

import java.util.List;

public interface SubscriptionRepository {

    /**
     * In SubscriptionDataRepository, forceUpdate chooses a service refresh over the stored rows.
     */
    Single<List<Subscription>> getAllSubscriptions(boolean forceUpdate);

    Single<List<Subscription>> getAllSubscriptionsForUser(User user);

    Single<Subscription> getSubscription(String msisdn);

    Single<Subscription> getCachedSubscription(String msisdn);

    Single<Subscription> updateSubscription(Subscription subscription);

    void updateSubscriptionWithFavoriteFalse(Subscription subscription);

    Single<Subscription> getSubscriptionWithSimCard(String msisdn);

    Single<Status> updateSubscriptionWithAlias(String msisdn, String alias, boolean isFavorite);

    Single<Boolean> deleteAllSubscriptions();

    Single<Integer> deleteSubscription(Subscription subscription);

}
