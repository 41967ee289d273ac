/*
 * Registers one StringsRepositoryImpl in Koin, shared by everything that asks for a
 * StringsRepository.
 */
package com.fennerel.repository.di

import com.fennerel.repository.StringsRepository
import com.fennerel.repository.StringsRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val stringsRepositoryModule: Module = module {
    single<StringsRepository> {
        // Koin resolves each get() from its parameter type, so all four types must be registered.
        StringsRepositoryImpl(get(), get(), get(), get())
    }
}
