/*
 * Keeps the latest subscription id in a BehaviorSubject that starts with an empty string. New
 * subscribers get the current id at once, and the filter stops the empty seed or any empty id from
 * reaching them.
 */
package com.pelrero.domain.subscription;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class CurrentSubscriptionSubjectDelegate {
    private final BehaviorSubject<String> subject = BehaviorSubject.createDefault("");

    public Observable<String> getSubject() {
        return subject.filter(s -> !s.isEmpty());
    }

    public void emit(String subscription) {
        subject.onNext(subscription);
    }
}
