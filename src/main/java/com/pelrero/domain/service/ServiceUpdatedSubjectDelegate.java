/*
 * Passes status strings from emit() to every current subscriber of getSubject(). A PublishSubject
 * keeps no earlier value, so a subscriber that joins late misses statuses emitted before it
 * subscribed.
 */
package com.pelrero.domain.service;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class ServiceUpdatedSubjectDelegate {
    private final PublishSubject<String> subject = PublishSubject.create();

    public Observable<String> getSubject() {
        return subject;
    }

    public void emit(String status) {
        subject.onNext(status);
    }
}
