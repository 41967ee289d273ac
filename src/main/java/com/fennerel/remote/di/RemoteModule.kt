/*
 * Builds a Koin module wiring the HTTP stack: a single Retrofit on top of an OkHttpClient with
 * header, user-agent, session and update-required interceptors and a disk cache, from which
 * NetworkService instances are created. Json, Gson, Session and Context come from elsewhere in the
 * Koin graph.
 */
package com.fennerel.remote.di

import android.content.Context
import com.google.gson.Gson
import com.fennerel.domain.Session
import com.fennerel.remote.KotlinxSerializeConverterFactory
import com.fennerel.remote.Logger
import com.fennerel.remote.NetworkService
import com.fennerel.remote.interceptor.BasicHeadersInterceptor
import com.fennerel.remote.interceptor.ErrorCodeResultLiveData
import com.fennerel.remote.interceptor.SessionInterceptor
import com.fennerel.remote.interceptor.UpdateRequiredInterceptor
import com.fennerel.remote.interceptor.UserAgentInterceptor
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Timeout is in seconds for both read and connect; the default cache size is 10 × 1024 × 1024 =
 * 10,485,760 bytes.
 */
fun remoteModule(baseUrl: String, timeout: Long = 30L, cacheSize: Long = 10L * 1024L * 1024L) = module {
    single { ErrorCodeResultLiveData() }
    // Retrofit asks converter factories in the order added, so the kotlinx converter is tried
    // before Gson.
    single<Retrofit> {
        Retrofit
            .Builder()
            .client(get<OkHttpClient>())
            .baseUrl(baseUrl)
            .addConverterFactory(KotlinxSerializeConverterFactory(get<Json>()))
            .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
            .build()
    }

    factory<OkHttpClient> {
        OkHttpClient.Builder()
            .readTimeout(timeout, TimeUnit.SECONDS)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .addInterceptor(BasicHeadersInterceptor())
            .addInterceptor(UserAgentInterceptor(get<Context>()))
            .addInterceptor(SessionInterceptor(get<Session>()))
            .addInterceptor(UpdateRequiredInterceptor(get<ErrorCodeResultLiveData>()))
            .cache(get<Cache>())
            .build()
    }

    // Single so every client the factory builds shares one Cache over the cache directory.
    single {
        Cache(androidContext().cacheDir, cacheSize)
    }

    factory<NetworkService> { (get<Retrofit>().create(NetworkService::class.java)) }
    single { Logger() }
}
