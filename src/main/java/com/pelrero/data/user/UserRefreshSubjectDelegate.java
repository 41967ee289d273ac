package com.pelrero.data.user;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

public class UserRefreshSubjectDelegate {

    @Inject
    public UserRefreshSubjectDelegate() {
    }

    private final BehaviorSubject<User> subject = BehaviorSubject.createDefault(new User());

    public Observable<User> getSubject() {
        // The placeholder default user has no username and is skipped
        return subject.distinctUntilChanged().filter(user -> user.getUsername() != null);
    }

    public void userRefreshed(User user) {
        subject.onNext(user);
        subject.onComplete();
    }

    public void onError(Throwable e) {
        subject.onError(e);
    }

}
