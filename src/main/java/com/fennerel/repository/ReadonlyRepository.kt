/*
 * Serves the readonly response and per-subscription readonly data, each from a JSON copy kept in
 * preferences while its stored expiry has not passed, otherwise from the network. Both reads
 * follow the same steps: they look up the expiry under the cache time key, clear or decode the
 * stored entry, and then either emit the cached value once or run the API call. On each success,
 * the API path writes the new JSON and a fresh expiry. The value and its expiry live under
 * separate keys, so both must be written for a later read to hit.
 */
package com.fennerel.repository

import android.util.Log
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.domain.readonly.ReadonlyResp
import com.fennerel.domain.readonly.ReadonlySubscription
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.caching.RepositoryCache
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.mapToData
import com.fennerel.repository.utils.onEachSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class ReadonlyRepository(val cache: RepositoryCache) : BaseRepository() {

    private val cacheKey = "Readonly"

    /**
     * Rebuilt on every access, so each read re-checks the cache; the JvmName keeps this getter
     * from clashing on the JVM with getReadonly().
     */
    val readonly: Flow<Data<ReadonlyResp>> @JvmName("readonlyFlow") get() = getReadonly()

    fun getReadonly(): Flow<Data<ReadonlyResp>> {
        val cacheTimeToLive = CacheTimeToLive.ONE_HOUR
        val timeKey = cache.cacheTimeKey(cacheKey)
        val expiresAt = cache.prefs.getLongOrNull(cache.cacheTimeKey(cacheKey))
        // Expired entries are dropped; unreadable ones are logged and removed
        val cachedResponse: ReadonlyResp? = if (expiresAt != null) {
            // The comparison is strict, so a read at exactly the expiry millisecond still counts
            // as fresh.
            if (cache.time.nowMillis() > expiresAt) {
                cache.clear(cacheKey)
                cache.clear(timeKey)
                null
            } else {
                val prefs = cache.prefs
                if (prefs.contains(cacheKey)) {
                    runCatching {
                        prefs.json.decodeFromString<ReadonlyResp?>(prefs.getString(cacheKey)!!)
                    }.onFailure {
                        Log.e(PreferenceUtils.TAG, "Error when deserializing $cacheKey from storage, delete it!", it)
                        // Only the value is removed and its expiry stays, but the contains check
                        // then fails, so the next read goes to the network, which rewrites both
                        // keys.
                        prefs.remove(cacheKey)
                    }.getOrNull()
                } else {
                    null
                }
            }
        } else {
            null
        }

        // A stored JSON null also decodes to null here and falls through to the network call.
        if (cachedResponse != null) {
            return flowOf(Data.success(cachedResponse))
        }

        return safeApiCall { networkService.getReadonly() }
            .mapToData()
            .onEachSuccess { response ->
                val expiry = cache.time.nowMillis() + cacheTimeToLive.millis
                val prefs = cache.prefs
                prefs.save(cacheKey, response?.let { prefs.json.encodeToString<ReadonlyResp>(it) })
                cache.prefs.save(cache.cacheTimeKey(cacheKey), expiry)
            }
    }

    fun getReadonlySubscription(tscid: String, subscriptionId: String): Flow<Data<ReadonlySubscription>> {
        // Each tscid and subscription pair gets its own entry and expiry; for example, tscid a and
        // id b give the key Readonly.a.b.
        val subscriptionCacheKey = "$cacheKey.$tscid.$subscriptionId"
        val cacheTimeToLive = CacheTimeToLive.ONE_HOUR
        val timeKey = cache.cacheTimeKey(subscriptionCacheKey)
        val expiresAt = cache.prefs.getLongOrNull(cache.cacheTimeKey(subscriptionCacheKey))
        // Expired entries are dropped; unreadable ones are logged and removed
        val cachedResponse: ReadonlySubscription? = if (expiresAt != null) {
            if (cache.time.nowMillis() > expiresAt) {
                cache.clear(subscriptionCacheKey)
                cache.clear(timeKey)
                null
            } else {
                val prefs = cache.prefs
                if (prefs.contains(subscriptionCacheKey)) {
                    runCatching {
                        prefs.json.decodeFromString<ReadonlySubscription?>(prefs.getString(subscriptionCacheKey)!!)
                    }.onFailure {
                        Log.e(PreferenceUtils.TAG, "Error when deserializing $subscriptionCacheKey from storage, delete it!", it)
                        prefs.remove(subscriptionCacheKey)
                    }.getOrNull()
                } else {
                    null
                }
            }
        } else {
            null
        }

        if (cachedResponse != null) {
            return flowOf(Data.success(cachedResponse))
        }

        return safeApiCall { networkService.getReadonlySubscription(tscid, subscriptionId) }
            .mapToData()
            .onEachSuccess { response ->
                val expiry = cache.time.nowMillis() + cacheTimeToLive.millis
                val prefs = cache.prefs
                prefs.save(subscriptionCacheKey, response?.let { prefs.json.encodeToString<ReadonlySubscription>(it) })
                cache.prefs.save(cache.cacheTimeKey(subscriptionCacheKey), expiry)
            }
    }
}
