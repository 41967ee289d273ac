/*
 * Once registered as activity lifecycle callbacks, each callback builds a tag from the VIEW layer
 * and the activity, names the callback as the method, and logs at debug level through logDebug.
 * Only creation adds detail: the saved-state bundle's contents.
 */
package com.fennerel.app.core.logging

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fennerel.domain.logging.Layer
import com.fennerel.domain.logging.Tag

/**
 * Logs each lifecycle step of every activity of the application (debug level).
 */
class LifecycleLogger : Application.ActivityLifecycleCallbacks {

    /**
     * extra is appended straight after "lifecycle", so it must carry its own leading space.
     */
    private fun Activity.log(method: String, extra: String = "") {
        Tag(Layer.VIEW, this).method(method).logDebug { "lifecycle$extra" }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // savedInstanceState is null on a first creation, which dump prints as "null".
        activity.log("onActivityCreated", " (saved state: ${savedInstanceState.dump()})")
    }

    override fun onActivityStarted(activity: Activity) {
        activity.log("onActivityStarted")
    }

    override fun onActivityResumed(activity: Activity) {
        activity.log("onActivityResumed")
    }

    override fun onActivityPaused(activity: Activity) {
        activity.log("onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        activity.log("onActivityStopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        activity.log("onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        activity.log("onActivityDestroyed")
    }
}
