/*
 * Remote calls for a phone's subscription, SIM card and alias, each authorised by a session token.
 */
package com.pelrero.data.subscription;

import io.reactivex.Single;

public interface SubscriptionService {

    Single<Subscription> getSubscription(String msisdn, String userSessionToken);

    Single<SimCard> getSimCard(String msisdn, String token);

    Single<Status> updateAlias(String msisdn, String alias, String userSessionToken);

}
