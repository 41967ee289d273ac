/*
 * Hosts the login entry screen and routes straight to the right login page. getLaunchIntent packs
 * a LoginModel's Icepick state and an IS_LOGGED_IN flag into one nested Bundle. onCreate hands
 * that Bundle to LoginPresenter, which restores the model and calls back into navigateToLoginPage
 * or navigateToRegisterOrLoginPage, and both of those delegate to Navigator. Activity results are
 * passed on to a registered BankIdResultListener, and the presenter is destroyed together with the
 * activity.
 */
package com.pelrero.pages.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.fennerel.selfservice.di.component.ApplicationComponent;
import com.pelrero.activity.BaseActivity;
import com.pelrero.data.tools.Loggers;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.login.bankid.BankIdActivityResultEvent;
import com.pelrero.pages.login.bankid.BankIdResultListener;
import com.pelrero.tools.fonts.RobotoTextView;

import icepick.Icepick;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginView {
	/**
	 * Key inside the launch bundle for a flag that is true exactly when getLaunchIntent received a
	 * non-null subscription; the action bar setup and navigateToLoginPage read it back.
	 */
	private static final String IS_LOGGED_IN = "IS_LOGGED_IN";
	protected static final String LOGIN_MODEL_EXTRA = "LOGIN_MODEL_EXTRA";
	@BindView(R.id.coordinatorLayout)
	protected CoordinatorLayout coordinatorLayout;
	@BindView(R.id.bottomSheet)
	LinearLayout bottomSheet;
	@Inject
	protected Brand brand;
	@Inject
	LoginPresenter loginPresenter;
	@Inject
	Navigator navigator;
	@Inject
	IStringResources localizations;
	/**
	 * Holds one listener at a time, so setting a new one replaces the old one; results that arrive
	 * while it is null are dropped.
	 */
	private BankIdResultListener bankIdResultListener;
	@BindView(R.id.bottomBar2)
	BottomNavigationViewEx bottomBar2;
	private View customActionBarView;

	private final Handler handler = new Handler();

	public void setCustomActionBarView(View customActionBarView) {
		this.customActionBarView = customActionBarView;
	}

	/**
	 * Everything travels in a single Bundle stored under LOGIN_MODEL_EXTRA. For example,
	 * subscription "abc" with skip set to true gives a model that restores to those two values and
	 * sets IS_LOGGED_IN to true, while a null subscription sets IS_LOGGED_IN to false.
	 */
	public static Intent getLaunchIntent(Context context, boolean isSkipRegisterOrLogin, String currentSubscription) {
		Bundle extras = new Bundle();
		LoginModel model = new LoginModel();
		model.setCurrentSubscription(currentSubscription);
		model.setSkipRegisterOrLogin(isSkipRegisterOrLogin);
		// Runs after both setters so that the saved state carries the subscription and the skip
		// flag.
		Icepick.saveInstanceState(model, extras);
		if(currentSubscription != null){
			extras.putBoolean(IS_LOGGED_IN,true);
		} else {
			extras.putBoolean(IS_LOGGED_IN,false);
		}
		Intent loginActivity = new Intent(context, LoginActivity.class);
		loginActivity.putExtra(LOGIN_MODEL_EXTRA, extras);
		return loginActivity;
	}

	@Override
	protected void performInjection(ActivityComponent activityComponent, ApplicationComponent applicationComponent) {
		activityComponent.inject(this);
		applicationComponent.inject(this);
	}

	@Override
	protected ViewGroup getBottomSheet() {
		return bottomSheet;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_frame);
		// Must come before the UI.visibility call on bottomBar2, because that bound field stays
		// null until binding.
		ButterKnife.bind(this);
		Loggers._startup.info("activity created, %s", Integer.toHexString(hashCode()));
		checkForUpdates();
		// The presenter has to receive the model before initialize, which reads
		// skipRegisterOrLogin from it and navigates at once.
		loginPresenter.restoreModelFromArguments(getIntent().getBundleExtra(LOGIN_MODEL_EXTRA));
		loginPresenter.initialize(this);
		UI.visibility(bottomBar2,false);
		UI.visibility(findViewById(R.id.toolbarLayout),false);

	}

	/**
	 * Installs a custom toolbar view. When IS_LOGGED_IN is set, it shows only the current-page
	 * container, titled LOGIN, hides the back arrow and shows a close button that acts as back.
	 * Otherwise it shows the default container.
	 */
	private void initalizeActionBar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar == null)
			throw new AssertionError("ActionBar not properly initialized.");

		actionBar.setCustomView(R.layout.custom_toolbar_view);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		View actionBarView = actionBar.getCustomView();

		UI.Layout.update(actionBarView, R.id.ll_toolbar_header, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.START));

		// Assumes the activity was started through getLaunchIntent, since this extra is read
		// without a null check.
		if (getIntent().getBundleExtra(LOGIN_MODEL_EXTRA).getBoolean(IS_LOGGED_IN)){
			UI.visibility(actionBarView, R.id.defaultContainer, false);
			UI.visibility(actionBarView, R.id.currentPageContainer, true);
			UI.visibility(actionBarView, R.id.currentSubscriptionContainer, false);
			UI.visibility(actionBarView, R.id.simplePageContainer, false);

			RelativeLayout currentPageContainer = toolbar.findViewById(R.id.currentPageContainer);
			RobotoTextView titleTextView = currentPageContainer.findViewById(R.id.tv_pageTitle);
			ImageView backNavigationIcon = currentPageContainer.findViewById(R.id.iv_currentPageBackArrow);
			UI.gone(backNavigationIcon);
			ImageView closeBut = currentPageContainer.findViewById(R.id.iv_currentPageClose);
			UI.visibility(closeBut,true);
			UI.text(titleTextView,getResources().getString(R.string.LOGIN));
			closeBut.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});
		} else {
			UI.visibility(actionBarView, R.id.defaultContainer, true);
		}
		setCustomActionBarView(actionBarView);

		// Zero insets and zero padding let the custom view span the full width of the toolbar.
		toolbar.setContentInsetsAbsolute(0, 0);
		toolbar.setPadding(0, 0, 0, 0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Loggers._startup.info("activity paused, %s", Integer.toHexString(hashCode()));
	}

	@Override
	protected void onDestroy() {
		// The presenter is released before the activity runs its own teardown.
		loginPresenter.destroy();
		Loggers._startup.info("activity destroyed, %s", Integer.toHexString(hashCode()));
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (bankIdResultListener != null) {
			bankIdResultListener.onBankIdActivityResult(new BankIdActivityResultEvent(requestCode, resultCode, data));
		}
	}

	@Override
	public void navigateToRegisterOrLoginPage(LoginModel model) {
		navigator.navigateToRegisterOrLoginPage(this, model);
	}

	@Override
	public void goToAppUpdatePage() {
		navigator.navigateToAppUpdate(this);
	}

	@Override
	public void navigateToLoginPage(LoginModel model) {
		// Also passes on the IS_LOGGED_IN flag from the launch bundle, so the navigator knows
		// whether a subscription was given.
		navigator.navigateToLoginPageNoBackstack(this, model,getIntent().getBundleExtra(LOGIN_MODEL_EXTRA).getBoolean(IS_LOGGED_IN));
	}

	public void setBankIdResultListener(BankIdResultListener bankIdResultListener) {
		this.bankIdResultListener = bankIdResultListener;
	}

	@Override
	public void onBackPressed() {
		// Normal back navigation runs first, then the bottom sheet is hidden.
		super.onBackPressed();
		hideBottomSheet();
	}

	@Override
	public void showNewAppVersionAvailable() {

	}

	@Override
	public void hideNewAppVersionAvailable() {

	}

	@Override
	protected void loginExpiredSessionClicked() {

	}

	private void checkForUpdates() {
	}
}
