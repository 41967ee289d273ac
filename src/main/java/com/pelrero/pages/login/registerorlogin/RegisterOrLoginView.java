/*
 * Navigation callbacks that the presenter invokes on the fragment after button clicks.
 */
package com.pelrero.pages.login.registerorlogin;

import com.pelrero.mvp.View;
import com.pelrero.pages.login.LoginModel;

public interface RegisterOrLoginView extends View {

    void goToRegisterPage();

    void goToLoginPage(LoginModel model);
}
