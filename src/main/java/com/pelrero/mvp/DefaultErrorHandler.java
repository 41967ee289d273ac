/*
 * Maps a failure by its type, checked in this order, to one of the presenter's three error
 * displays; only unexpected failures go to ErrorsHelper.report, shown with the service's error
 * code or -1.
 */
package com.pelrero.mvp;

import com.pelrero.data.net.WebServiceException;
import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.data.user.SessionExpiredException;

import java.io.IOException;

/**
 * Shows a failure through the presenter: no connection, an expired session, or an unexpected
 * error with its code. Checks run in order.
 */
public class DefaultErrorHandler implements ErrorHandler {

    private final Presenter<?, ?> presenter;

    public DefaultErrorHandler(Presenter<?, ?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleError(Throwable throwable) {
        // Null shows nothing.
        if (throwable == null) {
            return;
        }
        if (throwable instanceof IOException) {
            presenter.showConnectionError();
        } else if (throwable instanceof SessionExpiredException) {
            presenter.showUnauthorizedError();
        } else if (throwable instanceof WebServiceException) {
            WebServiceException wse = (WebServiceException) throwable;
            // A service reply flagged as not authorized is shown like an expired session, and is
            // not reported.
            if (wse.isNotAuthorizedError()) {
                presenter.showUnauthorizedError();
            } else {
                ErrorsHelper.report(wse);
                presenter.showUnexpectedError(wse.getErrorCode() + "");
            }
        } else if (throwable instanceof RuntimeException && throwable.getCause() != null && !(throwable.getCause() instanceof RuntimeException)) {
            handleError(throwable.getCause());
        } else {
            ErrorsHelper.report(throwable);
            presenter.showUnexpectedError(-1 + "");
        }
    }
}
