package com.fennerel.remote.interceptor

import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app, its version and the device in the User-Agent header, e.g.
 * "com.example.app/1.2.3 (Android 14; Google Pixel 8)".
 */
class UserAgentInterceptor(context: Context) : Interceptor {

    private val userAgent: String by lazy {
        val versionName = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: "unknown"
        "${context.packageName}/$versionName (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
