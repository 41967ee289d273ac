/*
 * Tells Koin how to build a PrepaidTopUpsRepository from five injected dependencies.
 */
package com.fennerel.prepaidTopUp

import android.app.Application
import com.fennerel.commonConst.Version
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.Session
import com.fennerel.repository.CommonRepository
import org.koin.dsl.module

val prepaidTopUpRepositoryModule = module {
    // factory builds a new repository on every injection. Each get must already be bound, or
    // resolution fails at runtime.
    factory<PrepaidTopUpsRepository> {
        PrepaidTopUpsRepository(
            get<Application>(),
            get<Version>(),
            get<AppPreferenceUtils>(),
            get<Session>(),
            get<CommonRepository>(),
        )
    }
}
