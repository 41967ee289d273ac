/*
 * Builds OkHttp interceptors for the HTTP client. The logging interceptor takes its level from the
 * SDK's own LogLevel enum and masks the API key and session token headers. The header interceptor
 * adds fixed identification headers from a HeaderConfig to every outgoing request. It also reads
 * the Retrofit Invocation tag and records the name of the called interface method, both as a
 * header and as the request's tag. Neither interceptor keeps any state beyond the config captured
 * when it is created.
 */
package se.obrotra.refillsdk.http

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Invocation

object Interceptors {

    /**
     * Public, unlike the other header names; within this object it is used only to redact the
     * session token from logs.
     */
    const val SESSION_TOKEN_HEADER_NAME = "x-obrotra-sessiontoken"

    private const val INFLOW = "x-obrotra-inflow"
    private const val INFLOW_VALUE = "Android"
    private const val API_KEY = "x-obrotra-api-key"
    private const val SDK_VERSION = "x-obrotra-sdk-version"
    private const val APPLICATION_ID = "x-obrotra-application"
    private const val APPLICATION_VERSION = "x-obrotra-version"
    private const val COMPANY = "x-obrotra-company"
    private const val API_VERSION = "x-obrotra-api-version"
    private const val ENVIRONMENT = "x-obrotra-environment"
    private const val MARKETING_VERSION = "x-obrotra-marketing-version"
    private const val LANGUAGE = "x-obrotra-language"
    private const val COUNTRY_CODE = "x-obrotra-country"
    private const val INTERNAL_API_METHOD_NAME = "internal-api-method-name"


    fun getLoggingInterceptor(
        logLevel: LogLevel
    ): HttpLoggingInterceptor {
        // A new logger is created on each call, so every client gets its own level and redaction
        // set.
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = logLevel.mapToHttpLoggingInterceptor()
        // Keep credentials out of the logs
        interceptor.redactHeader(API_KEY)
        interceptor.redactHeader(SESSION_TOKEN_HEADER_NAME)
        return interceptor
    }

    fun getHeadersInterceptor(
        headerConfig: HeaderConfig
    ): Interceptor {
        return Interceptor { chain ->
            val originalRequest = chain.request()

            // addHeader appends rather than replaces, so a header already present on the request
            // is sent twice with both values.
            val newRequest = originalRequest.newBuilder()

                .addHeader(INFLOW, INFLOW_VALUE)
                .addHeader(API_KEY, headerConfig.apiKey)
                .addHeader(SDK_VERSION, headerConfig.sdkVersion)
                .addHeader(APPLICATION_ID, headerConfig.applicationId)
                .addHeader(APPLICATION_VERSION, headerConfig.applicationVersionCode.toString())
                .addHeader(COMPANY, headerConfig.company)
                .addHeader(API_VERSION, headerConfig.apiVersion.toString())
                .addHeader(ENVIRONMENT, headerConfig.environment)
                .addHeader(MARKETING_VERSION, headerConfig.applicationVersionName)
                .addHeader(LANGUAGE, headerConfig.languageCode)
                .addHeader(COUNTRY_CODE, headerConfig.countryCode)
                .run {
                    // Retrofit attaches an Invocation tag to the requests it creates; for any
                    // other request this is null.
                    val requestTag = originalRequest.tag(Invocation::class.java)
                    // Uses let rather than ?.let, so the block also runs when the name is null,
                    // and the header is then sent with an empty value.
                    requestTag?.method()?.name.let {
                        this
                            .addHeader(INTERNAL_API_METHOD_NAME, it ?: "")
                            .tag(it)
                    }
                }
                .build()

            chain.proceed(newRequest)
        }
    }

    /**
     * Mirrors the four HttpLoggingInterceptor levels one to one; the when is exhaustive, so adding
     * a constant forces a new branch.
     */
    enum class LogLevel {
        NONE, BASIC, HEADERS, BODY;

        fun mapToHttpLoggingInterceptor(): HttpLoggingInterceptor.Level {
            return when (this) {
                NONE -> HttpLoggingInterceptor.Level.NONE
                BASIC -> HttpLoggingInterceptor.Level.BASIC
                HEADERS -> HttpLoggingInterceptor.Level.HEADERS
                BODY -> HttpLoggingInterceptor.Level.BODY
            }
        }
    }

    /**
     * The two Int fields used as headers are sent as decimal strings, so an apiVersion of 3
     * becomes "3".
     */
    data class HeaderConfig(
        val apiKey: String,
        val sdkVersion: String,
        val applicationId: String,
        val applicationVersionCode: Int,
        val applicationVersionName: String,
        val company: String,
        val apiVersion: Int,
        val restVersion: Int,
        val environment: String,
        val countryCode: String,
        val languageCode: String,
        val deviceId: String
    )
}
