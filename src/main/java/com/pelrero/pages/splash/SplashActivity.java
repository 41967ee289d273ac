/*
 * Startup screen that builds its activity-level injection component, injects the presenter and
 * navigator, shows a waiting layout and hands itself to SplashPresenter as the view. Once attached
 * to the window, it checks Google Play services, and only when they are available does it ask the
 * presenter to fetch the CMS. The presenter then calls showCmsFetched, which asks it to decide
 * between login and main navigation. The presenter is destroyed together with the activity.
 */
package com.pelrero.pages.splash;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.HasComponent;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.fennerel.selfservice.di.component.ApplicationComponent;
import com.fennerel.selfservice.di.component.DaggerActivityComponent;
import com.fennerel.selfservice.di.module.ActivityModule;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.Loggers;
import com.pelrero.navigation.Navigator;

import javax.inject.Inject;

public class SplashActivity extends AppCompatActivity implements SplashView, HasComponent<ActivityComponent> {
    /**
     * Request code handed to the Play services resolution dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Inject SplashPresenter splashPresenter;
    @Inject Navigator navigator;

    private ActivityComponent activityComponent;

    @Override
    protected void onCreate(Bundle savedInstance) {
        Loggers._startup.info("before create...");
        super.onCreate(savedInstance);

        // The component must be built before performInjection, which reads activityComponent.
        // Injection must finish before splashPresenter is used two lines later.
        initializeInjector(retrieveApplicationComponent());
        performInjection();
        setContentView(R.layout.section_waiting_v2);
        splashPresenter.initialize(this);
        Loggers._startup.info("created.");
    }

    private ApplicationComponent retrieveApplicationComponent() {
        // The cast relies on the application implementing HasComponent of ApplicationComponent;
        // otherwise startup fails with a ClassCastException.
        return ((HasComponent<ApplicationComponent>) getApplication()).getComponent();
    }

    private void performInjection() {
        performInjection(activityComponent, retrieveApplicationComponent());
    }

    private void initializeInjector(ApplicationComponent applicationComponent) {
        activityComponent = DaggerActivityComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(new ActivityModule(this))
            .build();
    }

    /**
     * Protected, so subclasses may replace it. It runs the activity component's injection and then
     * the application component's injection on this same instance.
     */
    protected void performInjection(ActivityComponent activityComponent, ApplicationComponent temporaryApplicationComponent) {
        activityComponent.inject(this);
        temporaryApplicationComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter unsubscribes its use cases after the activity's own teardown.
        splashPresenter.destroy();
    }

    @Override
    public ActivityComponent getComponent() {
        return activityComponent;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // CMS loading waits until the window is attached and the Play services check passes.
        if (checkPlayServices()) {
            splashPresenter.initializeCms();
        }
    }

    /**
     * Returns true only for SUCCESS. On a user-resolvable error it shows the platform dialog and
     * stays open; on any other error the activity finishes. Both failure paths return false, so
     * the CMS is not fetched.
     */
    protected boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void goToLogin() {
        this.navigator.navigateToLoginActivity(this);
    }


    @Override
    public void goToMain(Subscription defaultSubscription) {
        this.navigator.navigateToMainActivity(this, defaultSubscription);
    }

    @Override
    public void showCmsFetched() {
        // The presenter calls this once the CMS fetch ends, on success or on error, and it starts
        // the session check.
        splashPresenter.determineLoginRequired();
    }

}
