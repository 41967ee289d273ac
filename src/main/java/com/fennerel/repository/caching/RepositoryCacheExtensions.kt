/*
 * Writes each success value in the flow to the repository cache under the given key and TTL.
 */
@file:JvmName("RepositoryCacheKt")

package com.fennerel.repository.caching

import com.fennerel.repository.CacheTimeToLive
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.onEachSuccess
import kotlinx.coroutines.flow.Flow

inline fun <reified T> Flow<Data<T?>>.saveInCache(
    cacheKey: String,
    cacheTimeToLive: CacheTimeToLive,
    cache: RepositoryCache
): Flow<Data<T?>> = onEachSuccess {
    // Each success overwrites the earlier entry and restarts its expiry.
    cache.set(cacheKey, it, cacheTimeToLive)
}
