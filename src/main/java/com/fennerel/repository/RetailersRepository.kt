/*
 * Provides the retailers response, serving a JSON copy cached in preferences under the ONE_HOUR
 * time to live and fetching from the network when the entry is missing, expired or unreadable. The
 * property getter runs the whole check on each access. It builds either a single cached emission
 * or an API flow that saves the response and its expiry on success. Both flows then pass through
 * tagged error logging.
 */
package com.fennerel.repository

import android.util.Log
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.domain.api.RetailersResp
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.caching.RepositoryCache
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.logErrors
import com.fennerel.repository.utils.mapToData
import com.fennerel.repository.utils.onEachSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class RetailersRepository(private val cache: RepositoryCache) : BaseRepository() {

    private val TAG = "RetailersRepository"
    private val cacheKey = "Retailers"

    val retailers: Flow<Data<RetailersResp>> get() {
        val cacheTimeToLive = CacheTimeToLive.ONE_HOUR
        val timeKey = cache.cacheTimeKey(cacheKey)
        val expiresAt = cache.prefs.getLongOrNull(cache.cacheTimeKey(cacheKey))
        // Expired entries are dropped; unreadable ones are logged and removed
        val cachedResponse: RetailersResp? = if (expiresAt != null) {
            // Once the clock passes the stored expiry, the value and its time key are both
            // cleared, so the next read finds no expiry and goes straight to the network.
            if (cache.time.nowMillis() > expiresAt) {
                cache.clear(cacheKey)
                cache.clear(timeKey)
                null
            } else {
                val prefs = cache.prefs
                if (prefs.contains(cacheKey)) {
                    runCatching {
                        prefs.json.decodeFromString<RetailersResp?>(prefs.getString(cacheKey)!!)
                    }.onFailure {
                        Log.e(PreferenceUtils.TAG, "Error when deserializing $cacheKey from storage, delete it!", it)
                        prefs.remove(cacheKey)
                    }.getOrNull()
                } else {
                    null
                }
            }
        } else {
            null
        }

        val flow = if (cachedResponse != null) {
            flowOf(Data.success(cachedResponse))
        } else {
            safeApiCall { networkService.getRetailers() }
                .mapToData()
                .onEachSuccess { response ->
                    val expiry = cache.time.nowMillis() + cacheTimeToLive.millis
                    val prefs = cache.prefs
                    prefs.save(cacheKey, response?.let { prefs.json.encodeToString<RetailersResp>(it) })
                    cache.prefs.save(cache.cacheTimeKey(cacheKey), expiry)
                }
        }

        // Wrapping at this point applies the error logging to both the cached flow and the network
        // flow.
        return flow.logErrors(TAG)
    }
}
