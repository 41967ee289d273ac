/*
 * Chooses the first login page as soon as it is given a view. LoginActivity.onCreate calls
 * restoreModelFromArguments before initialize, which reads the model and routes on
 * skipRegisterOrLogin: true goes to the login page, false to the register-or-login page.
 */
package com.pelrero.pages.login;

import android.os.Bundle;

import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class LoginPresenter extends Presenter<LoginView, LoginModel> {
	@Inject
	LoginPresenter() {
	}

	@Override
	public void initialize(LoginView view) {
		this.view = view;
		if(model.isSkipRegisterOrLogin()){
			view.navigateToLoginPage(model);
		} else {
			view.navigateToRegisterOrLoginPage(model);
		}

	}

	@Override
	public void restoreModelFromArguments(Bundle args) {
		restoreModelInstanceState(args, new LoginModel());
	}

}
