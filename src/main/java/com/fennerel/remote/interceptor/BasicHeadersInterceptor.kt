package com.fennerel.remote.interceptor

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON in the app's current language on every request.
 */
class BasicHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Accept-Language", Locale.getDefault().language)
            .build()
        return chain.proceed(request)
    }
}
