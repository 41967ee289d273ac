package com.pelrero.domain.service;

import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Exposes the ids of services updated through ServiceUpdatedSubjectDelegate.
 */
public class ServiceStatusUpdatesUseCase extends UseCase<String> {
    private ServiceUpdatedSubjectDelegate serviceUpdatedSubjectDelegate;

    /**
     * Constructor for DI
     *
     * @param useCaseExecutor
     * @param postExecutionThread
     */
    @Inject
    public ServiceStatusUpdatesUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread, ServiceUpdatedSubjectDelegate serviceUpdatedSubjectDelegate) {
        super(useCaseExecutor, postExecutionThread);
        this.serviceUpdatedSubjectDelegate = serviceUpdatedSubjectDelegate;
    }

    /**
     * Returns the subject behind the
     * service updated subject delegate, that will tell
     * which single service has been updated.
     * @param args unused
     * @return Subject
     */
    @Override
    protected Observable<String> buildUseCaseObservable(Object... args) {
        // Hands back the delegate's subject directly. Ids arrive whenever something emits through
        // the delegate, as ChangeServiceActiveStatusUseCase does after each update.
        return serviceUpdatedSubjectDelegate.getSubject();
    }
}
