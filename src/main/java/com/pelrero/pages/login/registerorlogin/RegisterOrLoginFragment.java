/*
 * Shows a welcome screen with a login button and a register button. Each click goes to
 * RegisterOrLoginPresenter, which calls back into this fragment to navigate through the injected
 * Navigator. The LoginModel given to newInstance travels in the fragment arguments Bundle: it is
 * saved there, then restored into the presenter in onCreateView before the view is inflated and
 * bound. The presenter is attached in onCreateView and released in onDestroyView together with the
 * ButterKnife bindings. An optional info message comes from a content location keyed by the page
 * code id.
 */
package com.pelrero.pages.login.registerorlogin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.cms.location.Location;
import com.pelrero.data.cms.location.Locations;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.fragment.PageCode;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.login.LoginModel;

import javax.inject.Inject;

public class RegisterOrLoginFragment extends BaseFragment
        implements RegisterOrLoginView {

    @Inject
    protected RegisterOrLoginPresenter registerOrLoginPresenter;
    @Inject
    Navigator navigator;
    private Unbinder unbinder;

    /**
     * A null model is replaced by an empty LoginModel, so the arguments Bundle always holds a
     * saved model for the presenter to restore in onCreateView.
     */
    public static RegisterOrLoginFragment newInstance(@Nullable LoginModel model) {
        LoginModel nnModel = model != null ? model : new LoginModel();
        Bundle bundle = new Bundle();
        nnModel.saveInstanceState(bundle);

        RegisterOrLoginFragment loginPageFragment = new RegisterOrLoginFragment();
        loginPageFragment.setArguments(bundle);
        return loginPageFragment;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter gets its view before it restores the model, so a click can always reach
        // the fragment. The arguments check covers fragments created without newInstance.
        registerOrLoginPresenter.initialize(this);
        if (getArguments() != null) {
            registerOrLoginPresenter.restoreModelFromArguments(getArguments());
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding wires both button clicks. The Unbinder is kept so onDestroyView can detach them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void performInjection(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed and the click bindings are dropped together, so a destroyed
        // view can no longer route clicks into it.
        registerOrLoginPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public int getScreenLayout() {
        return R.layout.login_register_or_login;
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode("RegisterOrLoginPage", "Login - Welcome");
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    protected void buildLayout() {
        super.buildLayout();
        final View mainLayout = this.getScreenView();
        UI.text(mainLayout, R.id.btn_login, getStringResoruce(R.string.registerOrLoginPage_loginButton_title));
        UI.text(mainLayout, R.id.btn_register, getStringResoruce((R.string.REGISTER)));

        generateInfoMessage(mainLayout);
    }

    private void generateInfoMessage(@NonNull View mainView) {
        // The location is looked up by the page code id "RegisterOrLoginPage" in the TEXT
        // category. The info container is shown only when that location exists and has a non-empty
        // title; otherwise it is hidden.
        Location infoTextLocation = Locations.getLocation(getPageCode().id(), CategoryEnum.TEXT, null);
        if (infoTextLocation != null && !TextUtils.isEmpty(infoTextLocation.getTitle())) {
            UI.text(mainView, android.R.id.text1, infoTextLocation.getTitle());
            UI.visibility(mainView, R.id.info_container, true);
        } else {
            UI.visibility(mainView, R.id.info_container, false);
        }
    }

    @OnClick(R.id.btn_login)
    protected void onLoginButtonClick() {
        registerOrLoginPresenter.loginClicked();
    }

    @OnClick(R.id.btn_register)
    protected void onRegisterButtonClick() {
        registerOrLoginPresenter.registerClicked();
    }

    @Override
    public void goToRegisterPage() {
        navigator.navigateToRegisterPage(getActivity());
    }

    @Override
    public void goToLoginPage(LoginModel model) {
        navigator.navigateToLoginPage(getActivity(), model);
    }

    /**
     * In the activity's toolbar, only the default container is left visible; the simple-page and
     * current-page containers are hidden.
     */
    private void setCustomActionBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        UI.visibility(toolbar, R.id.simplePageContainer, false);
        UI.visibility(toolbar, R.id.defaultContainer, true);
        UI.visibility(toolbar, R.id.currentPageContainer, false);

    }
}
