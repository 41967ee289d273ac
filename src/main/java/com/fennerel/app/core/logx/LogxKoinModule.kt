/*
 * Koin module with two lazily created singletons: a FileLoggerx from injected dispatchers, app
 * scope and Application, and the Logx built around that same FileLoggerx.
 */
package com.fennerel.app.core.logx

import com.fennerel.commonCore.logx.FileLoggerx
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val logxModule = module(createdAtStart = false) {
    single {
        FileLoggerx(
            dispatchers = get(),
            context = androidApplication(),
            appScope = get()
        )
    }

    single {
        LogxBuilder().build(
            fileLoggerx = get<FileLoggerx>(),
        )
    }
}
