/*
 * Ends the current session by calling the authentication service's logout and emitting its String
 * result. No parameters are read. The constructor is protected, so instances come from code in
 * this package, such as its factory, or from subclasses.
 */
package com.pelrero.domain.authentication.basic;

import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class BasicLogoutUseCase extends UseCase<String> {

    private final AuthenticationService authenticationService;

    @Inject
    protected BasicLogoutUseCase(AuthenticationService authenticationService,
                                 UseCaseExecutor useCaseExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(useCaseExecutor, postExecutionThread);
        this.authenticationService = authenticationService;
    }

    @Override
    protected Observable<String> buildUseCaseObservable(Object... params) {
        // params is ignored; logout() itself is called as soon as the observable is built, and its
        // result is converted to an Observable.
        return authenticationService.logout().toObservable();
    }
}
