package com.fennerel.repository

import com.fennerel.domain.FeatureToggle
import com.fennerel.repository.utils.Data

import kotlinx.coroutines.flow.Flow

interface FeatureTogglesRepository {
    suspend fun getFeatureToggles(
        forceUpdate: Boolean = false,
        timeout: Long = 2000L,
        isDebug: Boolean = false
    ): Flow<Data<Set<FeatureToggle>>>

    fun overrideFlag(featureFlag: FeatureToggle)

    fun clearOverrides()

    fun getCachedFeatureToggles(isDebug: Boolean = false): Set<FeatureToggle>
}

/**
 * Looks up the flag in this set, then in FeatureTogglesRepositoryImpl.defaultToggles, and returns
 * false when neither has it; the first matching entry wins.
 */
fun Set<FeatureToggle>.get(feature: String): Boolean {
    return firstOrNull { it.feature == feature }?.enabled
        ?: FeatureTogglesRepositoryImpl.defaultToggles.firstOrNull { it.feature == feature }?.enabled
        ?: false
}

fun Set<FeatureToggle>.get(featureFlag: FeatureTogglesRepositoryImpl.FeatureToggleValues): Boolean {
    return get(featureFlag.feature)
}
