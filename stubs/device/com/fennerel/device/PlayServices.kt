// Device stand-in: Google Play services as a phone has them. The phone gets the com.google.android.gms package; the
// library's own check also wants Google's signature on it, which no package made here can carry, so under this
// shadow (@Config(shadows = [PlayServices::class])) the check answers from the installed package alone.
package com.fennerel.device

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtilLight
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GooglePlayServicesUtilLight::class)
class PlayServices {
    companion object {
        const val PACKAGE = "com.google.android.gms"

        /** Installs Play services on the phone, at the version the program's client library asks for. */
        fun install(context: Context) {
            if (runCatching { context.packageManager.getPackageInfo(PACKAGE, 0) }.isSuccess) return
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = PACKAGE
                @Suppress("DEPRECATION")
                versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                applicationInfo = ApplicationInfo().apply { packageName = PACKAGE; enabled = true }
            })
        }

        @JvmStatic
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int {
            val info = try { context.packageManager.getPackageInfo(PACKAGE, 0) } catch (e: PackageManager.NameNotFoundException) { return ConnectionResult.SERVICE_MISSING }
            @Suppress("DEPRECATION")
            return when {
                info.applicationInfo?.enabled == false -> ConnectionResult.SERVICE_DISABLED
                info.versionCode / 1000 < minApkVersion / 1000 -> ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                else -> ConnectionResult.SUCCESS
            }
        }
    }
}
