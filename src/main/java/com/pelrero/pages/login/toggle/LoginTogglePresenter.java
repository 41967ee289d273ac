/*
 * Drives the login-method screen. It restores the LoginModel from the arguments, keeps the
 * attached view and, on request, runs the use case that yields the available login types. Results
 * arrive on the inner subscriber, whose onNext passes the list to the view. Errors go to a
 * DefaultErrorHandler bound to this presenter. initialize must run before the request, because
 * displayLoginTypes calls view directly.
 */
package com.pelrero.pages.login.toggle;

import android.os.Bundle;

import com.pelrero.domain.authentication.logintype.GetAvailableLoginTypesUseCase;
import com.pelrero.domain.authentication.logintype.LoginTypeEnum;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;
import com.pelrero.pages.login.LoginModel;

import java.util.List;

import javax.inject.Inject;

public class LoginTogglePresenter extends Presenter<LoginToggleView, LoginModel> {
    private final GetAvailableLoginTypesUseCase getAvailableLoginTypesUseCase;

    @Inject
    public LoginTogglePresenter(GetAvailableLoginTypesUseCase getAvailableLoginTypesUseCase) {
        this.getAvailableLoginTypesUseCase = getAvailableLoginTypesUseCase;
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        // A new LoginModel is passed to restoreModelInstanceState together with the bundle.
        restoreModelInstanceState(arguments, new LoginModel());
    }

    @Override
    public void destroy() {
        // Cancels the use case subscription started by getLoginTypeFragmentPagerAdapter.
        getAvailableLoginTypesUseCase.unsubscribe();
    }

    @Override
    public void initialize(LoginToggleView view) {
        this.view = view;
    }

    /**
     * Returns nothing; it starts the request, and the result comes back through
     * GetAvailableLoginTypesSubscriber.
     */
    public void getLoginTypeFragmentPagerAdapter() {
        getAvailableLoginTypesUseCase.execute(new GetAvailableLoginTypesSubscriber());
    }

    protected void displayLoginTypes(List<LoginTypeEnum> loginTypes) {
        view.displayLoginTypesInView(loginTypes);
    }

    private final class GetAvailableLoginTypesSubscriber extends DefaultSubscriber<List<LoginTypeEnum>> {

        public GetAvailableLoginTypesSubscriber() {
            super(new DefaultErrorHandler(LoginTogglePresenter.this));
        }

        @Override
        public void onNext(List<LoginTypeEnum> loginTypes) {
            displayLoginTypes(loginTypes);
        }
    }

}
