package com.pelrero.domain.interactor;

import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Abstract class for a Use Case (Interactor in terms of Clean Architecture).
 * This class represents an execution unit for different use cases.
 * <p/>
 * Each UseCase delivers its result through a {@link DisposableObserverDelegator}; the work runs
 * on the use case executor and the result is observed on the post execution thread.
 */
public abstract class UseCase<T> {

    private final UseCaseExecutor useCaseExecutor;
    private final PostExecutionThread postExecutionThread;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Constructor that receives the executor where the use case is going to run itself.
     *
     * @param useCaseExecutor     The executor used to start the use case job.
     * @param postExecutionThread The thread used to respond to the result of the UseCase.
     */
    protected UseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread) {
        this.useCaseExecutor = useCaseExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Executes the current {@link UseCase}, wrapping the given observer in a
     * {@link DisposableObserverDelegator} that is disposed on {@link #unsubscribe()}.
     *
     * @param observer      The observer receiving the result.
     * @param useCaseParams Parameters (Optional) used to build/execute this use case.
     */
    @SuppressWarnings("unchecked")
    public void execute(Observer<T> observer, Object... useCaseParams) {
        // The cast is needed because subclasses return Observable<?>. A wrong element type only
        // fails when an item reaches the observer. Work subscribes on the use case executor, and
        // results arrive on the post execution scheduler.
        Observable<T> obs = ((Observable<T>) buildUseCaseObservable(useCaseParams))
                .subscribeOn(Schedulers.from(useCaseExecutor))
                .observeOn(postExecutionThread.getScheduler());

        // Each execute() adds another subscription without cancelling earlier ones. All of them
        // stay here until unsubscribe().
        disposables.add(
                obs.subscribeWith(new DisposableObserverDelegator<>(observer)
                ));
    }

    public void unsubscribe() {
        // clear() disposes current subscriptions but keeps the composite usable, so execute() can
        // be called again afterwards.
        disposables.clear();
    }

    /**
     * Called synchronously from execute(), so exceptions here reach the caller, not the observer.
     * The emitted items must be of type T.
     */
    protected abstract Observable<?> buildUseCaseObservable(Object... useCaseParams);
}
