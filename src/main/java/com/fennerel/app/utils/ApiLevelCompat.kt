/*
 * Exposes Java-callable static helpers that build a NotificationChannel and set a window's
 * display-cutout layout mode, passing the arguments straight through without any SDK version
 * check.
 */
package com.fennerel.app.utils

import android.app.NotificationChannel
import android.view.WindowManager

object ApiLevelCompat {
    @JvmStatic
    fun createNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    @JvmStatic
    fun noOp() {}

    @JvmStatic
    fun setLayoutInDisplayCutoutMode(params: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }
}
