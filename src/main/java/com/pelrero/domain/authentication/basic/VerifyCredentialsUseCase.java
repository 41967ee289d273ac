/*
 * Checks login input in place and emits the same Credentials object with its validity flags set.
 * The username is valid only if it is non-empty and made up solely of digits, spaces, dashes,
 * parentheses and plus signs. The password is marked invalid when it is empty.
 */
package com.pelrero.domain.authentication.basic;

import android.text.TextUtils;

import com.pelrero.data.authentication.Credentials;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class VerifyCredentialsUseCase extends UseCase<Credentials> {

    @Inject
    public VerifyCredentialsUseCase(UseCaseExecutor useCaseExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(useCaseExecutor, postExecutionThread);
    }

    @Override
    public Observable<Credentials> buildUseCaseObservable(Object... params) {
        // Validation runs when the observable is built, and the emitted object is the caller's own
        // Credentials instance, changed in place.
        return Observable.just(verifyCredentials((Credentials) params[0]));
    }

    private Credentials verifyCredentials(Credentials credentials) {
        boolean isUsernameEmpty = TextUtils.isEmpty(credentials.getUsername());
        // The pattern also matches an empty string, which is why emptiness is checked first below;
        // for example, (08) 123-45 passes but user@x fails.
        boolean isMsisdn = credentials.getUsername().matches("^[-0-9 \\(\\)+]*");

        if (isUsernameEmpty) {
            credentials.setValidUsername(false);
        } else {
            credentials.setValidUsername(isMsisdn);
        }

        // A non-empty password leaves the flag untouched, so it keeps whatever value it had
        // before.
        if (TextUtils.isEmpty(credentials.getPassword())) {
            credentials.setValidPassword(false);
        }
        return credentials;
    }
}
