/*
 * Shows the content frame layout and fulfils the base activity's hooks. Injection goes to both
 * components, the expired-session callback does nothing, and the bottom sheet is looked up by id.
 */
package com.pelrero.pages.welcome;

import android.os.Bundle;
import android.view.ViewGroup;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.fennerel.selfservice.di.component.ApplicationComponent;
import com.pelrero.activity.BaseActivity;

/**
 * Welcome screen for a first start. It has no members to inject; nothing opens it yet.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_frame);
    }

    @Override
    protected void performInjection(ActivityComponent activityComponent, ApplicationComponent applicationComponent) {
        activityComponent.inject(this);
        applicationComponent.inject(this);
    }

    /**
     * Empty body: this screen takes no action for this callback.
     */
    @Override
    protected void loginExpiredSessionClicked() {
    }

    @Override
    protected ViewGroup getBottomSheet() {
        // Returns null when the current layout has no view with this id, as findViewById does.
        return findViewById(R.id.bottomSheet);
    }
}
