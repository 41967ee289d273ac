/*
 * Checks runtime permissions and converts between dp and pixels using the display density from the
 * context's resources; the Int overloads round to the nearest whole value.
 */
package com.fennerel.commonCore.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import kotlin.math.roundToInt

fun Context.hasPermission(permission: String): Boolean {
    // Background location became a separate runtime permission at API 29, so older releases count
    // it as granted.
    if(permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION && Build.VERSION.SDK_INT < 29) {
        return true
    }
    return ActivityCompat.checkSelfPermission(this, permission).run {
        this == PackageManager.PERMISSION_GRANTED
    }
}

fun Context.dpFromPx(px: Int): Int {
    return (px / resources.displayMetrics.density).roundToInt()
}

fun Context.pxFromDp(dp: Int): Int {
    return (dp * resources.displayMetrics.density).roundToInt()
}

fun Context.dpFromPx(px: Float): Float {
    return px / resources.displayMetrics.density
}

fun Context.pxFromDp(dp: Float): Float {
    return dp * resources.displayMetrics.density
}
