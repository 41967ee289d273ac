package com.pelrero.mvp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose errors go to an {@link ErrorHandler}; subclasses override the events they need.
 */
public class DefaultSubscriber<T> implements Observer<T> {

    private final ErrorHandler errorHandler;

    /**
     * Without a handler, errors are ignored unless a subclass handles them.
     */
    public DefaultSubscriber() {
        this(null);
    }

    public DefaultSubscriber(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        if (errorHandler != null) {
            errorHandler.handleError(e);
        }
    }

    @Override
    public void onComplete() {
    }
}
