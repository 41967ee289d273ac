/*
 * Registers one CoroutineLaunchImpl, built with the resolved AppDispatchers, as the
 * CoroutineLaunch singleton.
 */
package com.fennerel.remote.di

import com.fennerel.commonCore.AppDispatchers
import com.fennerel.remote.CoroutineLaunch
import com.fennerel.remote.CoroutineLaunchImpl
import org.koin.dsl.module

val coroutineModule = module {
    single<CoroutineLaunch> { CoroutineLaunchImpl(get<AppDispatchers>()) }
}
