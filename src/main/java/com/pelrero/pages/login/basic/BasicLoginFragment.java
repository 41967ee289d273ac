/*
 * Drives the password login screen as the view half of a presenter. onCreateView hands any
 * LoginModel from the arguments to the presenter, binds the views, then initializes the presenter.
 * buildLayout fills the fields from the model and from the username and password kept in Session,
 * and wires the password toggle, the keyboard Go action and a keyboard-aware scroll. Clicks and Go
 * go to the presenter, which calls back through the view methods here. After a successful login,
 * goToOverviewPage saves the username, stores or removes the password, and opens the main
 * activity.
 */
package com.pelrero.pages.login.basic;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.common.Session;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.fragment.PageCode;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.login.LoginModel;
import com.pelrero.tools.fonts.RobotoTextView;

import javax.inject.Inject;

public class BasicLoginFragment extends BaseFragment implements BasicLoginView {

    @BindView(R.id.tv_content)
    TextView basicLoginInformation;

    @BindView(R.id.EditTextPhone)
    EditText editUser;

    @BindView(R.id.EditTextCode)
    EditText editPassword;

    @BindView(R.id.CheckBoxSavePassword)
    CheckBox checkBoxSavePassword;

    @BindView(R.id.ButtonLogin)
    Button buttonLogin;

    /**
     * Set in performInjection through the component; onCreateView dereferences it at once, so
     * injection has to happen before the view is created.
     */
    @Inject
    protected BasicLoginPresenter basicLoginPresenter;
    @Inject
    protected Navigator navigator;

    @BindView(R.id.about)
    protected RobotoTextView tvAbout;

    @BindView(R.id.appVersionName)
    protected RobotoTextView tvAppVersionName;

    @BindView(R.id.appVersionNumber)
    protected RobotoTextView tvAppVersionNumber;

    /**
     * Last layout bottom seen by the layout listener. It starts at 0, so the first layout pass
     * never counts as shrinking, because a bottom is never below 0.
     */
    private int screenHeight = 0;
    private boolean mShowDynamic = true;
    private boolean mShowTitle = true;
    /**
     * Set in onCreateView and released in onDestroyView; onDestroyView assumes onCreateView has
     * run.
     */
    private Unbinder unbinder;
    /**
     * Stays null until showLoading runs, which is why hideLoading checks it.
     */
    private ProgressDialog progressDialog;

    /**
     * With a null model the bundle is still set, just empty, so onCreateView still passes a
     * non-null bundle to restoreModelFromArguments.
     */
    public static BasicLoginFragment newInstance(@Nullable final LoginModel model) {

        final Bundle bundle = new Bundle();
        if (model != null) {
            model.saveInstanceState(bundle);
        }

        final BasicLoginFragment fragment = new BasicLoginFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The model is restored before initialize, so the presenter starts with the caller's model
        // rather than a default one.
        if (getArguments() != null) {
            basicLoginPresenter.restoreModelFromArguments(getArguments());
        }

        final View v = super.onCreateView(inflater, container, savedInstanceState);

        // Binding comes before initialize, so the bound fields are already set if the presenter
        // calls back into this view.
        unbinder = ButterKnife.bind(this, v);

        basicLoginPresenter.initialize(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        basicLoginPresenter.viewCreated();
    }

    @Override
    protected void performInjection(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is torn down before unbind clears the bound fields, while those views are
        // still set.
        basicLoginPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode("BasicLoginPage", null);
    }

    public BasicLoginFragment showDynamicContent(boolean showDynamic) {
        mShowDynamic = showDynamic;
        return this;
    }

    public BasicLoginFragment showTitle(boolean showTitle) {
        mShowTitle = showTitle;
        return this;
    }

    @Override
    protected void buildLayout() {
        super.buildLayout();

        // Without an activity the method returns here and leaves every field unfilled and every
        // listener unset.
        final FragmentActivity c = getActivity();
        if (c == null) {
            return;
        }

        final View screenView = getScreenView();
        final LoginModel loginModel = basicLoginPresenter.getLoginModel();

        UI.text(basicLoginInformation, getStringResoruce(R.string.basicLoginPage_information));


        // A login label on the model replaces the default button title; only a null label falls
        // back to the resource.
        final String loginButtonTitle = loginModel.getLoginLabel() != null ?
                loginModel.getLoginLabel() : getStringResoruce(R.string.basicLoginPage_loginButton_title);

        UI.text(buttonLogin, loginButtonTitle);

        UI.text(editUser, loginModel.getUsername());

        // Check if credentials was prefilled with stored password:
        final String storedPassword = Session.getInstance(getActivity()).getPassword();

        // A stored password replaces whatever password the model held. With none stored, the
        // model's password is kept and the checkbox is left as it was.
        if (storedPassword != null) {
            loginModel.setPassword(storedPassword);
            // Check the CheckBox for storing the password again:
            checkBoxSavePassword.setChecked(true);
        }

        UI.text(editPassword, loginModel.getPassword());

        UI.tintBackground(editUser, R.color.apptheme_color, c);
        UI.tintBackground(editPassword, R.color.apptheme_color, c);

        // The label is first set to the "show" text, and the next call corrects it to match the
        // model's current visibility state.
        final TextView showPassword = UI.text(screenView, R.id.tv_togglePassword, getStringResoruce(R.string.SHOW_PASSWORD));
        togglePasswordVisibility(loginModel.isPasswordDisplayed());
        UI.click(showPassword, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                basicLoginPresenter.passwordVisibilityToggleClicked();
            }
        });

        // Pressing Go on the password keyboard runs the same path as tapping the login button.
        UI.imeAction(editPassword, EditorInfo.IME_ACTION_GO, new Runnable() {
            @Override
            public void run() {
                doLoginClicked();
            }
        });

        // When the screen shrinks (e.g. the keyboard opens), scroll so the login button stays visible
        screenView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {

                // Example: with the last bottom at 1800 and a new bottom of 1000, 1000 < 1800, so
                // the view scrolls. When it grows back to 1800 nothing scrolls, because only a
                // shrink triggers it.
                if (bottom < screenHeight) {

                    // interested in bottom of btnLogin!
                    final Rect rt = UI.Layout.rect(v, R.id.ButtonLogin).second;
                    // Scrolls the scroll container vertically to the button's bottom edge, with x
                    // fixed at 0.
                    UI.scrollTo(v, R.id.scroll, 0, rt.bottom);
                    UI.refocus(c);
                }
                // Updated after the check, so each change is compared with the previous layout and
                // not with the first one.
                screenHeight = bottom;
            }
        });

        final View registerNewPassword = UI.id(screenView, R.id.register);
        final String registerNewPasswordString = getStringResoruce(R.string.basicLoginPage_createNewPassword_title);
        // The label goes on the child with id text1 inside the register view, not on the register
        // view itself.
        UI.text(registerNewPassword, android.R.id.text1, registerNewPasswordString);

        UI.text(tvAbout, R.string.morePage_about);

        final String appVersionName = "7.3.5";
        final String appVersionTemplate = getStringResoruce(R.string.morePage_appVersion);
        // The shown version text is the localized label, one space, then the value.
        UI.text(tvAppVersionName, appVersionTemplate + " " + appVersionName);
        final int appVersionNumber = 3563;
        final String versionNumberTemplate = getStringResoruce(R.string.morePage_versionNumber);
        UI.text(tvAppVersionNumber, versionNumberTemplate + " " + appVersionNumber);
    }

    @OnClick(R.id.ButtonLogin)
    protected void doLoginClicked() {
        // Session user data is cleared on every login attempt, before the fields are read and
        // before the presenter is called.
        Session.getInstance(getContext()).clearUserData();

        final String username = editUser.getText().toString();
        final String password = editPassword.getText().toString();
        final boolean savePassword = checkBoxSavePassword.isChecked();

        // Hides any credentials error left from an earlier attempt; showInvalidUsernameOrPassword
        // makes it visible again if this attempt fails.
        UI.visibility(getScreenView(), R.id.credentialsError, false);

        // Username and password come straight from the fields, not from the model. Whether the
        // password is kept is decided later in goToOverviewPage from loginModel.isKeepSession().
        basicLoginPresenter.doLogin(username, password, savePassword);
    }

    @OnClick(R.id.register)
    protected void registerClicked() {
        basicLoginPresenter.onRegisterClicked();
    }

    @Override
    public void hideKeyboard() {
        // Acts only when some view has focus, and closes the keyboard through that view's window
        // token.
        final View view = getActivity().getCurrentFocus();
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void goToOverviewPage(Subscription subscriptions) {
        // Reads the presenter's model, not the edit fields, so the values saved are those the
        // presenter holds after login.
        final LoginModel loginModel = basicLoginPresenter.getLoginModel();

        // Will store username always but password only if keep session is checked
        Session.getInstance(getContext()).setUsername(loginModel.getUsername());
        // Store password if checked, and remove stored password if unchecked (by user)
        if (loginModel.isKeepSession()) {
            Session.getInstance(getContext()).setPassword(loginModel.getPassword());
        } else {
            // removePassword is called only when a password is actually stored.
            final String storedPassword = Session.getInstance(getActivity()).getPassword();
            if (storedPassword != null) {
                Session.getInstance(getContext()).removePassword();
            }
        }

        navigator.navigateToMainActivity(getActivity(), subscriptions);
    }

    @Override
    public void showInvalidUsername() {
        // The OK button has no listener, so it only dismisses the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getStringResoruce(R.string.INVALID_USERNAME));
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public void showInvalidPassword() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getStringResoruce(R.string.INVALID_PASSWORD));
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public void showInvalidUsernameOrPassword() {
        // Shown inline on the screen instead of in a dialog, unlike the separate username and
        // password errors.
        UI.visibility(getScreenView(), R.id.credentialsError, true);
    }

    @Override
    public void goToRegisterPage() {
        navigator.navigateToRegisterPage(getActivity());
    }

    @Override
    public void togglePasswordVisibility(boolean isPasswordDisplayed) {
        // When the password is displayed the label offers "hide", otherwise "show"; UI.password
        // then applies the same flag to the field.
        UI.text((TextView) UI.id(getScreenView(), R.id.tv_togglePassword),
                getStringResoruce(isPasswordDisplayed ? R.string.HIDE_PASSWORD : R.string.SHOW_PASSWORD));
        UI.password(editPassword, isPasswordDisplayed);
    }

    @Override
    public void prefillUsername(LoginModel loginModel) {
        // A stored username replaces the model's. When there is no activity, neither the model nor
        // the field changes.
        if (getActivity() != null) {
            final String storedUsername = Session.getInstance(getActivity()).getUsername();
            if (storedUsername != null) {
                loginModel.setUsername(storedUsername);
            }
            UI.text(editUser, loginModel.getUsername());
        }
    }

    @Override
    public void showLoading() {
        // Shows an indeterminate dialog with an empty title and the wait message, replacing any
        // earlier reference held here.
        progressDialog = ProgressDialog.show(getActivity(), "",
                getStringResoruce(R.string.LOGIN_WAIT), true);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            // The reference is not cleared, so a later hideLoading dismisses the same dialog
            // again.
            progressDialog.dismiss();
        }
    }

    @Override
    public int getScreenLayout() {
        return R.layout.login_password;
    }
}
