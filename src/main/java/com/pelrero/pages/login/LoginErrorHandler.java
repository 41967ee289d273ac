/*
 * Turns a failure from the login flow into exactly one message on a LoginErrorPresenter, chosen by
 * the type of the throwable. Network I/O, polling timeouts, service errors and missing
 * subscriptions each map to their own message. A RuntimeException that wraps a checked cause is
 * unwrapped first, and anything left unmatched is shown as a generic error and reported.
 */
package com.pelrero.pages.login;

import com.pelrero.data.net.WebServiceException;
import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.mvp.ErrorHandler;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class LoginErrorHandler implements ErrorHandler {
	private final LoginErrorPresenter loginErrorPresenter;

	public LoginErrorHandler(LoginErrorPresenter loginErrorPresenter) {
		this.loginErrorPresenter = loginErrorPresenter;
	}

	@Override
	public void handleError(Throwable throwable) {
		// A null throwable is ignored and shows nothing.
		if (throwable == null) {
			return;
		}
		if (throwable instanceof IOException) {
			loginErrorPresenter.showConnectionError();
		} else if (throwable instanceof TimeoutException) {
			loginErrorPresenter.showPollingTimeoutError();
		} else if (throwable instanceof WebServiceException) {
			WebServiceException wse = (WebServiceException) throwable;
			if (wse.isNoValidSubscriptionError()) {
				loginErrorPresenter.showNoValidSubscriptions();
			} else if (wse.isNotAuthorizedError()) {
				loginErrorPresenter.showViewInvalidUsernameOrPassword();
			} else {
				// Unrecognised service errors are reported before being shown. Their error code
				// becomes the displayed text, so a code of 500 shows as "500".
				ErrorsHelper.report(wse);
				loginErrorPresenter.showUnexpectedError(wse.getErrorCode() + "");
			}
		} else if (throwable instanceof NoSubscriptionsError) {
			loginErrorPresenter.showNoSubscriptions();
		} else if (throwable instanceof RuntimeException && throwable.getCause() != null && !(throwable.getCause() instanceof RuntimeException)) {
			handleError(throwable.getCause());
		} else {
			/**
			 * Make sure all unexpected errors are loudly reported.
			 */
			loginErrorPresenter.showUnexpectedError(-1 + "");
			ErrorsHelper.report(throwable);
		}
	}
}
