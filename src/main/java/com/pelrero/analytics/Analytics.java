/*
 * Sends screen views to Google Analytics, and events to Google Analytics and Fabric Answers. The
 * send overloads narrow a view, context or application down to a FennerelApplication and take its
 * default tracker. All of them end in send(event, tracker), which sends the event's Fabric form
 * and its Google Analytics form independently. Each sink skips a null payload, so an event whose
 * Fabric form is null goes to Google Analytics only.
 */
package com.pelrero.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fennerel.selfservice.application.FennerelApplication;
import com.pelrero.mvp.View;

import io.fabric.sdk.android.Fabric;

import java.util.Map;

public class Analytics {

	/**
	 * A null page is ignored. The application must be the FennerelApplication.
	 */
	public static void sendOpenedPage( Application application, String page ) {
		if ( page != null ) {
			Log.d( "Analytics", "Displaying: '" + page + "'" );

			Bundle bundle = new Bundle();
			bundle.putString( "page", page );

			FennerelApplication fennerelApplication = (FennerelApplication)application;

			Tracker tracker = fennerelApplication.getDefaultTracker();
			// The page name goes on the tracker, not on the hit built next.
			tracker.setScreenName( page );
			Map<String, String> hitParameter = new HitBuilders.ScreenViewBuilder().build();

			sendToGA(hitParameter, tracker );
		}
	}

	public static void send( View view, AnalyticsEvent analyticsEvent ) {
		Activity activity;
		// A fragment that is not attached returns a null activity, which stops the send below. Any
		// other view must be an Activity, or the cast throws ClassCastException.
		if ( view instanceof Fragment ) {
			activity = ((Fragment) view).getActivity();
		} else {
			activity = (Activity)view;
		}
		if ( activity == null ) {
			return;
		}
		FennerelApplication fennerelApplication = (FennerelApplication) activity.getApplication();
		send( fennerelApplication, analyticsEvent );
	}

	public static void send( Context context, AnalyticsEvent analyticsEvent ) {
		// The context must be the FennerelApplication itself; an Activity context fails this cast.
		send( (FennerelApplication)context, analyticsEvent );
	}

	public static void send( FennerelApplication fennerelApplication, AnalyticsEvent analyticsEvent  ) {
		send( analyticsEvent, fennerelApplication.getDefaultTracker() );
	}

	public static void send( AnalyticsEvent analyticsEvent, Tracker tracker ) {
		CustomEvent fabricEvent = analyticsEvent.asFabricEvent();
		sendToFabric( fabricEvent );

		Map<String, String> cvEvent = analyticsEvent.asGAEvent();
		sendToGA(cvEvent, tracker );
	}

	private static void sendToGA(Map<String, String> hitParameter, Tracker tracker ) {
		if ( tracker != null && hitParameter != null ) {
			Log.d( "Analytics-GA", hitParameter.toString() );

			tracker.send( hitParameter );
		}
	}

	private static void sendToFabric(CustomEvent customEvent) {
		// Answers is called only once Fabric has been initialized; otherwise the event is dropped
		// without error.
		if ( customEvent != null && Fabric.isInitialized() ) {
			Log.d( "Analytics-Fabric", customEvent.toString() );
			Answers.getInstance().logCustom(customEvent);
		}
	}


}
