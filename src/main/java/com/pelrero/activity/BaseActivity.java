/*
 * Base for activities that builds a per-activity Dagger component, defers back presses that arrive
 * while paused, and shows a shared bottom sheet for session, connection and unexpected errors. The
 * lifecycle callbacks and onBackPressed share the isResumed and hasPendingBackPress flags.
 * Subclasses supply the sheet view, the injection step and the action for logging in again. A
 * touch-down anywhere dismisses a visible sheet.
 */
package com.pelrero.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.HasComponent;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.fennerel.selfservice.di.component.ApplicationComponent;
import com.fennerel.selfservice.di.component.DaggerActivityComponent;
import com.fennerel.selfservice.di.module.ActivityModule;
import com.pelrero.data.tools.UI;
import com.pelrero.mvp.DefaultErrorView;

public abstract class BaseActivity extends AppCompatActivity implements HasComponent<ActivityComponent>, DefaultErrorView  {
	private ActivityComponent activityComponent;
	/**
	 * True only between onResume and onPause; onBackPressed reads it to decide whether to act now
	 * or defer.
	 */
	private boolean isResumed = false;
	private boolean hasPendingBackPress = false;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		// Dependency injection
		this.initializeInjector( this.retrieveApplicationComponent() );
		this.performInjection();
		super.onCreate( savedInstanceState );
		isResumed = false;
		hasPendingBackPress = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		// A back press that arrived while paused is replayed once here. By this point isResumed is
		// already true, so onBackPressed takes the normal path instead of deferring again.
		if ( hasPendingBackPress ) {
			hasPendingBackPress = false;
			onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isResumed = false;
	}

	@Override
	public void onBackPressed() {
		// Only one deferred press is kept: several presses while paused set the same flag and
		// replay as a single back press.
		if ( isResumed ) {
			super.onBackPressed();
		} else {
			// Deferred until the activity is resumed again
			hasPendingBackPress = true;
		}
	}

	protected ApplicationComponent retrieveApplicationComponent() {
		// Unchecked cast: the Application must implement HasComponent for ApplicationComponent, or
		// this throws ClassCastException.
		return ( ( HasComponent<ApplicationComponent> ) this.getApplication() ).getComponent();
	}

	private void performInjection() {
		this.performInjection( this.activityComponent, this.retrieveApplicationComponent() );
	}

	private void initializeInjector( ApplicationComponent component ) {
		this.activityComponent = DaggerActivityComponent.builder()
				.applicationComponent( component )
				.activityModule( new ActivityModule( this ) )
				.build();
	}

	@Override
	public ActivityComponent getComponent() {
		return this.activityComponent;
	}

	protected abstract void performInjection( ActivityComponent activityComponent, ApplicationComponent applicationComponent );

	public void updateActionBar(String title) {
	}

	@Override
	public void showUnauthorizedError() {
		UI.vectorSrc(getBottomSheet(), R.id.icon, com.fennerel.selfservice.R.drawable.vct_ic_info, this);
		UI.backgroundColor(getBottomSheet(), com.fennerel.selfservice.R.color.orange_color, this);
		UI.text(getBottomSheet(), R.id.message, com.fennerel.selfservice.R.string.sessionExpiredError);
		UI.text(getBottomSheet(), android.R.id.text1, com.fennerel.selfservice.R.string.LOGIN);
		UI.visibility(getBottomSheet(), com.fennerel.selfservice.R.id.btn_login, true);
		// Hides the sheet first, then hands control to the subclass to start a new login.
		UI.click(getBottomSheet(), com.fennerel.selfservice.R.id.btn_login, (view) -> {
			this.hideBottomSheet();
			loginExpiredSessionClicked();
		});
		showBottomSheet();
	}

	protected abstract void loginExpiredSessionClicked();

	@Override
	public void showConnectionError() {
		UI.backgroundColor(getBottomSheet(), com.fennerel.selfservice.R.color.orange_color, this);
		UI.vectorSrc(getBottomSheet(), R.id.icon, com.fennerel.selfservice.R.drawable.vct_ic_connection, this);
		UI.text(getBottomSheet(), R.id.message, com.fennerel.selfservice.R.string.connectionError);
		UI.visibility(getBottomSheet(), com.fennerel.selfservice.R.id.btn_login, false);
		showBottomSheet();
	}

	@Override
	public void showUnexpectedError(String message) {
		UI.backgroundColor(getBottomSheet(), com.fennerel.selfservice.R.color.red_color, this);
		UI.vectorSrc(getBottomSheet(), R.id.icon, com.fennerel.selfservice.R.drawable.vct_error, this);
		TextView messageView = UI.text(getBottomSheet(), R.id.message, getString(com.fennerel.selfservice.R.string.unexpectedError) + " " + message);
		if (messageView != null) {
			// Lets links inside the message be tapped; skipped when UI.text finds no message view
			// and returns null.
			messageView.setMovementMethod(LinkMovementMethod.getInstance());
		}
		UI.visibility(getBottomSheet(), com.fennerel.selfservice.R.id.btn_login, false);
		showBottomSheet();
	}

	protected abstract ViewGroup getBottomSheet();

	protected void showBottomSheet() {
		UI.visibility( getBottomSheet(), true );
	}

	protected void hideBottomSheet() {
		UI.visibility( getBottomSheet(), false );
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event is dispatched normally first, so the touched view still receives the down
		// before the sheet hides. Only ACTION_DOWN counts, so a move or up never hides it.
		boolean handled = super.dispatchTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (getBottomSheet() != null && getBottomSheet().getVisibility() == View.VISIBLE) {
				hideBottomSheet();
			}
		}
		return handled;
	}
}
