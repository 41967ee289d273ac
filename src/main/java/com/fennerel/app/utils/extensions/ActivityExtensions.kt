/*
 * Extension helpers on Activity for status bar styling, action bar height, checking whether
 * notifications are enabled and asking for a runtime permission. Each function stands alone, with
 * no shared state and no required call order.
 */
package com.fennerel.app.utils.extensions

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.snackbar.Snackbar
import com.fennerel.commonCore.ScreenUtils

fun Activity.makeStatusBarTransparent() {
    // Below API 23 the window is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // OR keeps the flags already set. Layout fullscreen lets content draw under the status
        // bar, and the light status bar flag asks for dark icons over the transparent background.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
    }
}

fun Activity.actionBarHeight(): Int {
    val tv = TypedValue()
    // The 56dp fallback is converted to pixels and used only when the theme does not resolve
    // actionBarSize.
    val actionBarSize = ScreenUtils.pxFromDp(this, 56f)

    return if (this.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
    } else {
        actionBarSize.toInt()
    }
}

fun Activity.areNotificationsEnabled(channelName: String): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications turned off for the whole app override every channel.
        if (!notificationManager.areNotificationsEnabled()) {
            false
        } else {
            // Returns true unless a channel with this name has been blocked. A name that matches
            // no channel counts as enabled.
            notificationManager.notificationChannels.none {
                it.name == channelName && it.importance == NotificationManager.IMPORTANCE_NONE
            }
        }
    } else {
        // Before API 26 there are no channels, so only the app-wide switch is checked.
        NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

fun Activity.requestPermissionWithRationale(
    requestPermissions: ActivityResultLauncher<String>,
    snackBar: Snackbar,
    permission: String
) {
    // When a rationale should be shown, only the snackbar appears and the permission request is
    // not launched here.
    if (shouldShowRequestPermissionRationale(permission)) {
        snackBar.show()
    } else {
        requestPermissions.launch(permission)
    }
}
