/*
 * Wraps an Observer so that its subscription can be disposed from outside, as UseCase does when it
 * clears its CompositeDisposable. Events pass straight through to the delegate. Only the
 * subscription handshake is intercepted: the upstream Disposable is stored once in an atomic
 * reference.
 */
package com.pelrero.domain.interactor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Disposable observer that forwards all events to a delegate observer.
 *
 * @param <T> the type of the observed items
 */
public class DisposableObserverDelegator<T> implements Observer<T>, Disposable {
    /**
     * Holds the upstream Disposable, or the DISPOSED marker once dispose() has run. If dispose()
     * runs before onSubscribe, setOnce disposes the Disposable that arrives later.
     */
    final AtomicReference<Disposable> disposable = new AtomicReference<>();
    private final Observer<T> delegateObserver;

    public DisposableObserverDelegator(Observer<T> observer) {
        this.delegateObserver = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce accepts only the first Disposable. A later one is disposed and not forwarded, so
        // the delegate receives the upstream Disposable itself, and not this wrapper.
        if (DisposableHelper.setOnce(this.disposable, d)) {
            delegateObserver.onSubscribe(this.disposable.get());
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposable.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(disposable);
    }

    @Override
    public void onNext(T value) {
        delegateObserver.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        delegateObserver.onError(error);
    }

    @Override
    public void onComplete() {
        delegateObserver.onComplete();
    }
}
