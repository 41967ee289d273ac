package com.pelrero.domain.subscription.settings.profile;

import com.pelrero.data.subscription.Subscription;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds the latest subscription for every observer. The empty default is replayed on subscribe but
 * filtered out.
 */
public class SubscriptionNameUpdatesSubjectDelegate {
    private final BehaviorSubject<Subscription> subject = BehaviorSubject.createDefault(new Subscription());

    // Subscriptions without a phone, such as the empty initial value, are not passed on
    public Observable<Subscription> getSubject() {
        return subject.filter(subscription -> subscription != null && subscription.getPhone() != null);
    }

    /**
     * Each call replaces the replayed value, even when getSubject filters it out.
     */
    public void emit(Subscription subscription) {
        subject.onNext(subscription);
    }
}
