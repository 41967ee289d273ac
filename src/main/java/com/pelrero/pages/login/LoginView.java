/*
 * Navigation and update-notice callbacks that the login presenter drives on its host screen.
 */
package com.pelrero.pages.login;

import com.pelrero.mvp.View;

public interface LoginView extends View {
	void navigateToRegisterOrLoginPage(LoginModel model);

	void navigateToLoginPage(LoginModel model);

	void goToAppUpdatePage();

	void showNewAppVersionAvailable();

	void hideNewAppVersionAvailable();
}
