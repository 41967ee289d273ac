/*
 * Mutable state for the login form: credentials, the current subscription, session and routing
 * flags, and a label. The six @State fields round-trip through Icepick via saveInstanceState and
 * restoreInstanceState, which is also how getLaunchIntent passes the model to LoginPresenter. They
 * are protected so that the injector in the same package can assign them.
 */
package com.pelrero.pages.login;

import android.os.Bundle;

import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

public class LoginModel implements Model {
	@State
	protected String username;
	@State
	protected String currentSubscription;
	@State
	protected String password;
	@State
	protected boolean keepSession;
	@State
	protected boolean skipRegisterOrLogin;
	@State
	protected String loginLabel;
	/**
	 * Not saved by Icepick, so it is false again on any model restored from a Bundle.
	 */
	private boolean passwordDisplayed = false;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCurrentSubscription() {
		return currentSubscription;
	}

	public void setCurrentSubscription(String currentSubscription) {
		this.currentSubscription = currentSubscription;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isKeepSession() {
		return keepSession;
	}

	public void setKeepSession(boolean keepSession) {
		this.keepSession = keepSession;
	}

	public boolean isSkipRegisterOrLogin() {
		return skipRegisterOrLogin;
	}

	public void setSkipRegisterOrLogin(boolean skipRegisterOrLogin) {
		this.skipRegisterOrLogin = skipRegisterOrLogin;
	}

	public void setLoginLabel(String loginLabel) {
		this.loginLabel = loginLabel;
	}

	public String getLoginLabel(){
		return loginLabel;
	}

	@Override
	public void saveInstanceState(Bundle outState) {
		Icepick.saveInstanceState(this, outState);
	}

	@Override
	public LoginModel restoreInstanceState(Bundle savedInstanceState) {
		Icepick.restoreInstanceState(this, savedInstanceState);
		return this;
	}

	public boolean isPasswordDisplayed() {
		return passwordDisplayed;
	}

	public void setPasswordDisplayed(boolean passwordDisplayed) {
		this.passwordDisplayed = passwordDisplayed;
	}
}
