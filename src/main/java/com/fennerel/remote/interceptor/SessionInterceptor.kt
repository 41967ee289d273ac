package com.fennerel.remote.interceptor

import com.fennerel.domain.Session
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the session cookie ("name=value", see Session.updateSessionFromCookie) with every request
 * once the user has a session.
 */
class SessionInterceptor(private val session: Session) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val sessionID = session.sessionID
        if (sessionID.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Cookie", sessionID).build())
    }
}
