/*
 * Error messages the login flow can show, on top of the default error view's connection and
 * unexpected-error calls.
 */
package com.pelrero.pages.login;

import com.pelrero.mvp.DefaultErrorView;

public interface LoginErrorPresenter extends DefaultErrorView {
	void showNoSubscriptions();

    void showNoValidSubscriptions();

	void showPollingTimeoutError();

	void showViewInvalidUsernameOrPassword();
}
