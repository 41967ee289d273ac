/*
 * Calls each interceptor directly with a FakeChain in place of OkHttp's real chain. A test can
 * then see the exact request the interceptor passed on and the response it returned, without a
 * network. Session is stubbed by a reflection proxy that answers only getSessionID.
 * UpdateRequiredInterceptor publishes into an ErrorCodeResultLiveData, whose current value is read
 * after each intercept.
 */
package com.fennerel.remote.interceptor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fennerel.commonCore.ErrorCodeResult
import com.fennerel.domain.Session
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What every backend request carries (JSON, app language, user agent, the session cookie) and how
 * failed responses reach the app: the status code is published (426 makes the screens ask for an
 * update) and the response itself is passed on untouched.
 */
@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {

    /** The next link of the chain: answers [code] and remembers the request it got. */
    private class FakeChain(private val code: Int = 200) : Interceptor.Chain {
        /**
         * The fixed request every interceptor starts from. It is never sent; proceed only records
         * what it receives.
         */
        val original: Request = Request.Builder().url("https://backend.invalid/se/rs/subscriptions").build()
        /**
         * Stays null until proceed runs. Tests read it with !!, which fails if the interceptor
         * never called proceed.
         */
        var proceeded: Request? = null

        override fun request() = original
        override fun proceed(request: Request): Response {
            proceeded = request
            // The response is built for whatever request arrived, so the interceptor's changes
            // show in it too. OkHttp's builder requires the request, protocol, code and message.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("status $code")
                .body("{}".toResponseBody())
                .build()
        }
        /**
         * The interceptors here do not use these members: timeouts return 0 and the same chain,
         * and call() throws if it is touched.
         */
        override fun connection(): Connection? = null
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }

    /**
     * The proxy returns id for getSessionID, with null standing for no session, and throws for
     * every other method.
     */
    private fun session(id: String?): Session {
        val handler = java.lang.reflect.InvocationHandler { _, method, _ ->
            if (method.name == "getSessionID") id else throw UnsupportedOperationException(method.name)
        }
        return java.lang.reflect.Proxy.newProxyInstance(
            Session::class.java.classLoader, arrayOf(Session::class.java), handler
        ) as Session
    }

    @Test
    fun everyRequestAsksForJsonAndNamesTheApp() {
        val context: Application = ApplicationProvider.getApplicationContext()
        val chain = FakeChain()

        // The same chain is reused, so proceeded always holds the request from the most recent
        // intercept.
        BasicHeadersInterceptor().intercept(chain)
        val basic = chain.proceeded!!
        assertEquals("application/json", basic.header("Accept"))
        // Expected to be the language code of the JVM's default locale.
        assertEquals(java.util.Locale.getDefault().language, basic.header("Accept-Language"))

        UserAgentInterceptor(context).intercept(chain)
        val userAgent = chain.proceeded!!.header("User-Agent")!!
        // The user agent must start with the package name and a slash, and it must mention
        // Android.
        assertTrue(userAgent, userAgent.startsWith(context.packageName + "/"))
        assertTrue(userAgent, userAgent.contains("Android"))
        // The original request is not modified.
        assertNull(chain.original.header("User-Agent"))
    }

    @Test
    fun theSessionCookieIsSentOnlyWithASession() {
        val loggedIn = FakeChain()
        SessionInterceptor(session("JSESSIONID=abc123")).intercept(loggedIn)
        assertEquals("JSESSIONID=abc123", loggedIn.proceeded!!.header("Cookie"))

        val loggedOut = FakeChain()
        SessionInterceptor(session(null)).intercept(loggedOut)
        assertNull(loggedOut.proceeded!!.header("Cookie"))
        // With no session, the interceptor passes on the very same Request object rather than a
        // rebuilt copy.
        assertSame(loggedOut.original, loggedOut.proceeded)
    }

    @Test
    fun failedResponsesPublishTheirStatusAndPassThrough() {
        val errorCodes = ErrorCodeResultLiveData()
        val interceptor = UpdateRequiredInterceptor(errorCodes)
        // A fresh ErrorCodeResultLiveData starts at code 0.
        assertEquals(ErrorCodeResult(0), errorCodes.result.value)

        // A 200 passes through and leaves the published code at 0.
        assertEquals(200, interceptor.intercept(FakeChain(200)).code)
        assertEquals(ErrorCodeResult(0), errorCodes.result.value)

        // The 426 response is returned unchanged, and its code replaces the 0.
        val upgrade = interceptor.intercept(FakeChain(426))
        assertEquals(426, upgrade.code)
        assertEquals(ErrorCodeResult(426), errorCodes.result.value)

        // An expired session is left to the caller (it gets the 401 response) and is reported too.
        val unauthorized = interceptor.intercept(FakeChain(401))
        // 401 replaces 426, so the LiveData holds only the latest failed code.
        assertEquals(401, unauthorized.code)
        assertEquals(ErrorCodeResult(401), errorCodes.result.value)
    }
}
