/*
 * Registers one shared Gson instance with default settings in Koin.
 */
package com.fennerel.domain.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.dsl.module

val gsonModule = module {
    single<Gson> {
        GsonBuilder()
            .create()
    }
}
