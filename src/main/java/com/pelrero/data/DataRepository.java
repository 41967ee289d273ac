/*
 * Base for repositories that move work between two injected executors: each helper wraps an
 * Observable or Single so that subscription, and thus the upstream work, runs on one executor
 * while emissions reach subscribers on the other. Subclasses pick a helper by where the work must
 * run.
 */
package com.pelrero.data;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public abstract class DataRepository {
    protected final RepositoryExecutor repositoryExecutor;
    protected final StorageExecutor storageExecutor;


    public DataRepository(RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        this.repositoryExecutor = repositoryExecutor;
        this.storageExecutor = storageExecutor;
    }

    /**
     * Upstream work runs on the repository executor and results arrive on the storage executor,
     * the reverse of subscribeOnStorageExecutor.
     */
    protected <T> Observable<T> subscribeOnRepositoryExecutor(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.from(repositoryExecutor))
                .observeOn(Schedulers.from(storageExecutor));
    }

    protected <T> Single<T> subscribeOnRepositoryExecutor(Single<T> single) {
        return single.subscribeOn(Schedulers.from(repositoryExecutor))
                .observeOn(Schedulers.from(storageExecutor));
    }

    protected <T> Observable<T> subscribeOnStorageExecutor(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.from(storageExecutor))
                .observeOn(Schedulers.from(repositoryExecutor));
    }

    protected <T> Single<T> subscribeOnStorageExecutor(Single<T> single) {
        return single.subscribeOn(Schedulers.from(storageExecutor))
                .observeOn(Schedulers.from(repositoryExecutor));
    }
}
