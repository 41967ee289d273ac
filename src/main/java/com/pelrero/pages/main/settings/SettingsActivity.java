/*
 * Hosts the settings screen. getLaunchIntent stores a Settings value as an Icepick bundle under a
 * fixed extra key. onCreate restores that bundle into the presenter's model before calling
 * initialize, and the presenter then calls back goToSettingsOverview, or goToLogin after an
 * expired session. The action bar is replaced by a custom view that shows only a page title and a
 * back arrow, and updateActionBar later writes into that same view.
 */
package com.pelrero.pages.main.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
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
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;

import icepick.Icepick;

import java.util.List;

import javax.inject.Inject;

/**
 * Settings activity
 */
public class SettingsActivity extends BaseActivity implements SettingsView {

    /**
     * getLaunchIntent writes the nested bundle under this key and onCreate reads it back with the
     * same key.
     */
    private static final String INTENT_EXTRA_SETTINGS_MODEL = "INTENT_EXTRA_SETTINGS_MODEL";
    @Inject
    SettingsPresenter settingsPresenter;
    @Inject
    Navigator navigator;
    @Inject
    IStringResources localizations;

    @BindView(R.id.coordinatorLayout)
    protected CoordinatorLayout coordinatorLayout;
    @BindView(R.id.bottomSheet)
    LinearLayout bottomSheet;
    @BindView(R.id.bottomBar2)
    BottomNavigationViewEx bottomBar2;

    /**
     * Kept from initalizeActionBar for updateActionBar to write into, so it is null until onCreate
     * has run.
     */
    private View customActionBarView;

    public static Intent getLaunchIntent(Context context, Settings settings) {
        Intent intent = new Intent(context, SettingsActivity.class);
        Bundle bundle = new Bundle();
        SettingsModel model = new SettingsModel();
        model.setMsisdn(settings.getMsisdn());
        model.setFavorite(settings.isFavorite());
        model.setAlias(settings.getAlias());
        model.setColor(settings.getColor());
        // Writes the model's @State fields into a separate bundle, nested as one extra so the
        // presenter can restore it with the same Icepick keys.
        Icepick.saveInstanceState(model, bundle);

        intent.putExtra(INTENT_EXTRA_SETTINGS_MODEL, bundle);

        return intent;
    }

    @Override
    protected void performInjection(ActivityComponent activityComponent, ApplicationComponent applicationComponent) {
        activityComponent.inject(this);
        applicationComponent.inject(this);
    }

    /**
     * Returns the view bound by ButterKnife, which is null until onCreate has bound the layout.
     */
    @Override
    protected ViewGroup getBottomSheet() {
        return bottomSheet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and initalizeActionBar, because both look
        // up views in it.
        setContentView(R.layout.content_frame);
        ButterKnife.bind(this);
        initalizeActionBar();
        // The hex hash code tags this instance, so its created, paused and destroyed log lines can
        // be matched.
        Loggers._startup.info("activity created, %s", Integer.toHexString(hashCode()));
        checkForUpdates();
        // Restoring before initialize means the presenter already holds the launch values when it
        // reads them; without the extra, nothing is restored first.
        if (getIntent() != null) {
            if (getIntent().getBundleExtra(INTENT_EXTRA_SETTINGS_MODEL) != null) {
                settingsPresenter.restoreModelFromArguments(getIntent().getBundleExtra(INTENT_EXTRA_SETTINGS_MODEL));
            }
        }
        settingsPresenter.initialize(this);
        UI.visibility(bottomBar2, false);
    }

    private void checkForUpdates() {
    }

    private void initalizeActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // With DISPLAY_SHOW_CUSTOM as the only display option, the custom view takes the place
            // of the default title.
            actionBar.setCustomView(R.layout.custom_toolbar_view);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            View parent = actionBar.getCustomView();
            UI.Layout.update(parent, R.id.ll_toolbar_header, new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.START));
            // Only the current-page container stays visible; leftContainer is set to gone rather
            // than just hidden.
            UI.visibility(parent, R.id.defaultContainer, false);
            UI.visibility(parent, R.id.currentPageContainer, true);
            UI.visibility(parent, R.id.currentSubscriptionContainer, false);
            UI.gone(parent, R.id.leftContainer);
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            RelativeLayout currentPageContainer = (RelativeLayout) toolbar.findViewById(R.id.currentPageContainer);
            final ImageView backArrow = (ImageView) currentPageContainer.findViewById(R.id.iv_currentPageBackArrow);
            backArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Zeroing the content insets and padding lets the custom view start at the toolbar's
            // edge instead of after the default start inset.
            toolbar.setContentInsetsAbsolute(0, 0);
            toolbar.setPadding(0, 0, 0, 0);
            customActionBarView = parent;
        } else {
            // Without an action bar, customActionBarView would stay null for updateActionBar, so
            // creation stops here.
            throw new AssertionError("ActionBar not properly initialized.");
        }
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
        settingsPresenter.destroy();
        super.onDestroy();
        Loggers._startup.info("activity destroyed, %s", Integer.toHexString(hashCode()));
    }

    @Override
    public void goToSettingsOverview(Settings settings) {
        navigator.navigateToSettingsOverviewPage(this, settings);
    }

    @Override
    public void goToLogin(String msisdn) {
        navigator.navigateToLoginActivitySkipRegisterOrLogin(this, msisdn);
        // finish removes this activity, so going back from the login screen does not return to
        // settings.
        finish();
    }


    /**
     * Resets the three containers to the state set in initalizeActionBar, then applies the title.
     */
    @Override
    public void updateActionBar(String pageTitle) {
        UI.visibility(customActionBarView, R.id.defaultContainer, false);
        UI.visibility(customActionBarView, R.id.currentPageContainer, true);
        UI.visibility(customActionBarView, R.id.currentSubscriptionContainer, false);
        // TextUtils.isEmpty treats null and "" alike: a title such as "Alias" is written and
        // shown, while null or "" is still written but the view is hidden.
        if (!TextUtils.isEmpty(pageTitle)) {
            UI.text(customActionBarView, R.id.tv_pageTitle, pageTitle);
            UI.visibility(customActionBarView, R.id.tv_pageTitle, true);
        } else {
            UI.text(customActionBarView, R.id.tv_pageTitle, pageTitle);
            UI.visibility(customActionBarView, R.id.tv_pageTitle, false);
        }
    }

    /**
     * Overrides BaseActivity's hook; the presenter answers by calling goToLogin with the msisdn
     * from its model.
     */
    @Override
    protected void loginExpiredSessionClicked() {
        settingsPresenter.loginExpiredSessionClicked();
    }


    @Override
    public void onBackPressed() {
        // The base back handling runs first, so the fragment list below reflects any pop it made.
        super.onBackPressed();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getFragments() != null) {
            List<Fragment> fragmentsList = fragmentManager.getFragments();
            // Returning early on an empty list keeps get(size - 1) from being called with -1.
            if (fragmentsList.isEmpty()) {
                return;
            }
            Fragment lastFragment = fragmentsList.get(fragmentsList.size() - 1);
            if (lastFragment != null && lastFragment instanceof SubPageFragment) {
                SubPageFragment subPageFragment = (SubPageFragment) lastFragment;
                subPageFragment.getPageTitle();
            }
        }
    }
}
