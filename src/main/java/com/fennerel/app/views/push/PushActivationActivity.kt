package com.fennerel.app.views.push

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import kotlin.system.exitProcess

/**
 * This activity serves as a place where we ask for push notification permission.
 *
 * Usage:
 * From your activity call [maybeStartActivity] if you desire so.
 */
class PushActivationActivity : BaseActivity() {
    override fun getLayout(): Int = R.layout.activity_push_activation

    /**
     * Back closes every activity in the task and ends the process with status 0, so leaving this
     * screen without choosing quits the app.
     */
    override fun onBackPressed() {
        finishAffinity()
        exitProcess(0)
    }

    companion object {
        /**
         * Use this to start the activity!
         */
        fun maybeStartActivity(activity: Activity) {
            // Request notifications permission automatically from Android 13 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
                Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                // Reached only on Android 13 or later while POST_NOTIFICATIONS is not granted;
                // otherwise nothing starts.
                val intent = Intent(activity, PushActivationActivity::class.java)

                activity.startActivity(intent)
            }
        }
    }
}
