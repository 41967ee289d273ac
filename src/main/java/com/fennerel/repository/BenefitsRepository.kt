/*
 * Serves benefits data from the network, backed by a preference-stored JSON cache that expires
 * after one hour. Two entries, "FennerelLife" and "Benefits", each have their own expiry-time key.
 * A read clears an entry and its time key once expired, removes a value that fails to decode, and
 * otherwise emits one success without calling the network. On a miss, each successful network
 * result is written back with a fresh expiry.
 */
package com.fennerel.repository

import android.util.Log
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.domain.api.ActivateBenefitRequest
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.fennerel_life.BenefitType
import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.caching.RepositoryCache
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.mapToData
import com.fennerel.repository.utils.onEachSuccess
import com.fennerel.repository.utils.toSuccessDataFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class BenefitsRepository constructor(
    private val cache: RepositoryCache,
    private val appCoroutineScope: AppCoroutineScope,
    val appDispatchers: AppDispatchers
) : BaseRepository() {

    private val TAG = "BenefitsRepository"

    /**
     * Holds the job of the latest launchInitialFetch call; null until that is first called.
     */
    var initialFetchJob: Job? = null
    private val cacheKey = "FennerelLife"
    private val cacheKeyBenefits = "Benefits"

    fun getFennerelLife(): Flow<Data<Benefits>> {
        // Cached value, dropped together with its expiry time once that time has passed
        val cached: Benefits? = run {
            val timeKey = cache.cacheTimeKey(cacheKey)
            // Without a stored expiry time the entry counts as absent, even if a value is stored.
            val expiresAt = cache.prefs.getLongOrNull(timeKey) ?: return@run null
            // Uses a strict comparison, so a read at exactly expiresAt still returns the cached
            // value.
            if (cache.time.nowMillis() > expiresAt) {
                cache.clear(cacheKey)
                cache.clear(timeKey)
                return@run null
            }
            val prefs = cache.prefs
            if (!prefs.contains(cacheKey)) return@run null
            runCatching {
                // The non-null assertion is backed by the contains check above; a decode failure
                // removes only the value, so the time key stays until it expires.
                prefs.json.decodeFromString<Benefits?>(prefs.getString(cacheKey)!!)
            }.onFailure { e ->
                Log.e(PreferenceUtils.TAG, "Error when deserializing $cacheKey from storage, delete it!", e)
                prefs.remove(cacheKey)
            }.getOrNull()
        }
        // A cache hit becomes a one-element success flow; only a miss reaches the network.
        return cached?.toSuccessDataFlow()
            ?: safeApiCall { networkService.getFennerelLife() }.mapToData()
                .onEachSuccess {
                    val expiresAt = cache.time.nowMillis() + CacheTimeToLive.ONE_HOUR.millis
                    val prefs = cache.prefs
                    // A null body is passed to save as null, while the expiry time is still
                    // written.
                    prefs.save(cacheKey, it?.let { value -> prefs.json.encodeToString(value) })
                    cache.prefs.save(cache.cacheTimeKey(cacheKey), expiresAt)
                }
    }

    /**
     * With ignoreCache the read is skipped, but a successful fetch still overwrites the "Benefits"
     * entry.
     */
    fun getBenefits(ignoreCache: Boolean = false): Flow<Data<Benefits>> {
        val data = if (ignoreCache) {
            null
        } else {
            cachedBenefits
        }?.let { flowOf(Data.success(it)) }
            ?: safeApiCall { networkService.getFennerelLife().removeUnknown() }
                .mapToData()
                .onEachSuccess {
                    val ttl = CacheTimeToLive.ONE_HOUR
                    val expiresAt = cache.time.nowMillis() + ttl.millis
                    val prefs = cache.prefs
                    // The saved value is already filtered by removeUnknown, so cached benefits
                    // never contain UNKNOWN types; getFennerelLife stores them unfiltered.
                    prefs.save(cacheKeyBenefits, prefs.json.encodeToString(it))
                    cache.prefs.save(cache.cacheTimeKey(cacheKeyBenefits), expiresAt)
                    // Converts milliseconds to whole minutes; a ttl of 3,600,000 ms logs 60.
                    val minutes = String.format("%.0f", ttl.millis / 1000 / 60.0)
                    Logx.v(TAG, "getBenefits fetched (cache ttl: $minutes minutes)")
                }
        return data
    }

    fun launchInitialFetch() {
        initialFetchJob = appCoroutineScope.launch(appDispatchers.io) {
            // first() takes one emission; onEachSuccess runs before it, so a successful fetch is
            // cached before the job completes.
            getBenefits(true).first()
        }
    }

    fun activateBenefit(request: ActivateBenefitRequest): Flow<ApiResponse<Unit>> {
        // Passes the request straight through; neither activation call touches the cache.
        return safeApiCall { networkService.activateGoody(request) }
    }

    fun activateGoodie(parameters: ActivateBenefitRequest): Flow<ApiResponse<Unit>> {
        return safeApiCall { networkService.activateGoody(parameters) }
    }

    /**
     * Only the "FennerelLife" entry is cleared. The "Benefits" entry and both expiry times stay.
     */
    fun clearCache() {
        cache.clear(cacheKey)
    }

    fun getSubscriptions(): Flow<ApiResponse<List<Subscription>>> {
        return safeApiCall { networkService.getSubscriptionsSuspended() }
    }

    private fun Benefits.removeUnknown(): Benefits {
        // A null benefits list stays null; only non-null lists are filtered.
        return copy(benefits = benefits?.filter { it.type != BenefitType.UNKNOWN } )
    }

    // getBenefits but does not fetch if missing from cache
    val cachedBenefits: Benefits? get() {
        // Uses the same expiry and decode rules as the read in getFennerelLife, applied to the
        // "Benefits" key.
        val timeKey = cache.cacheTimeKey(cacheKeyBenefits)
        val expiresAt = cache.prefs.getLongOrNull(timeKey) ?: return null
        if (cache.time.nowMillis() > expiresAt) {
            cache.clear(cacheKeyBenefits)
            cache.clear(timeKey)
            return null
        }
        val prefs = cache.prefs
        if (!prefs.contains(cacheKeyBenefits)) return null
        return runCatching {
            prefs.json.decodeFromString<Benefits?>(prefs.getString(cacheKeyBenefits)!!)
        }.onFailure { e ->
            Log.e(PreferenceUtils.TAG, "Error when deserializing $cacheKeyBenefits from storage, delete it!", e)
            prefs.remove(cacheKeyBenefits)
        }.getOrNull()
    }

    fun updateCache(fennerelLife: Benefits) {
        // Only replaces an existing entry and leaves its expiry time unchanged, so the new value
        // lasts only until the earlier expiry.
        if (cache.prefs.contains(cacheKey)) {
            val prefs = cache.prefs
            prefs.save(cacheKey, prefs.json.encodeToString(fennerelLife))
        }
    }
}
