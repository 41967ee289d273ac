package com.fennerel.remote

import com.fennerel.commonCore.logx.Logx
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Writes OkHttp's HTTP log lines to the app log.
 */
class Logger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logx.v("OkHttp", message)
    }
}
