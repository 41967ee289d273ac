/*
 * Keeps JSON-encoded values in the user cache preferences, each paired with an expiry timestamp
 * stored under a derived key. set writes both entries and get checks the timestamp before
 * decoding, purging stale or unreadable data. fromCacheOrFetch returns a hit as a one-element
 * flow, or else falls back to the fetched flow and caches its successes.
 */
package com.fennerel.repository.caching

import android.util.Log
import com.fennerel.commonCore.Time
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.commonCore.preferences.UserCacheSharedPreferences
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.CacheTimeToLive
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.mapToData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class RepositoryCache(val prefs: UserCacheSharedPreferences, val time: Time) {


    // Stores the value as JSON together with its expiry timestamp
    inline fun <reified T> set(key: String, value: T?, cacheTimeToLive: CacheTimeToLive) {
        // Example: at nowMillis 1000 with a 500 ms TTL this stores expiry 1500, which get still
        // treats as valid at exactly 1500.
        val expiry = time.nowMillis() + cacheTimeToLive.millis
        prefs.save(key, value?.let { prefs.json.encodeToString<T>(it) })
        prefs.save(cacheTimeKey(key), expiry)
    }

    // Overwrites the value only if it is already cached, keeping its expiry
    inline fun <reified T> update(key: String, value: T?) {
        if (prefs.contains(key)) {
            prefs.save(key, value?.let { prefs.json.encodeToString<T>(it) })
        }
    }

    inline fun <reified T> get(key: String): T? {
        val timeKey = cacheTimeKey(key)
        // Without a timestamp entry the value counts as absent, even if the key itself is stored.
        val expiry = prefs.getLongOrNull(cacheTimeKey(key))
        if (expiry != null) {
            if (time.nowMillis() > expiry) {
                // Expired entries are purged on read, removing the value and its timestamp
                // together.
                clear(key)
                clear(timeKey)
            } else if (prefs.contains(key)) {
                return runCatching {
                    prefs.json.decodeFromString<T?>(prefs.getString(key)!!)
                }.onFailure {
                    Log.e(PreferenceUtils.TAG, "Error when deserializing $key from storage, delete it!", it)
                    // Only the value is removed, so later reads fail the contains check and return
                    // null until set runs again.
                    prefs.remove(key)
                }.getOrNull()
            }
        }
        return null
    }

    fun clear() {
        prefs.clear()
    }

    fun clear(key: String) {
        prefs.delete(key)
    }


    // Emits the cached value if present, otherwise fetches and caches successful results
    inline fun <reified T> fromCacheOrFetch(
        cacheKey: String,
        ttl: CacheTimeToLive,
        fetch: () -> Flow<ApiResponse<T?>>
    ): Flow<Data<T?>> {
        // A cached null looks the same as a miss, so it triggers a fetch.
        get<T?>(cacheKey)
            ?.let {
                return flowOf(Data.success(it))
            }


        return fetch().mapToData()
            .saveInCache(cacheKey, ttl, this)
    }

    // Key under which the expiry timestamp of the given key is stored
    fun cacheTimeKey(key: String): String {
        // For example, "user" maps to "user.time".
        return "$key.time"
    }
}
