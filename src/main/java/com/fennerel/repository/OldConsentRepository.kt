/*
 * Serves consent settings from an in-memory copy or the network, and writes each successful copy
 * to user preferences as JSON so single lookups work before anything is fetched. getConsents and
 * updateConsents both go through safeApiCall and change the cache only on success. Assigning cache
 * also rebuilds the flat list that getCachedConsent searches, and that search falls back to the
 * lazily loaded stored copy.
 */
package com.fennerel.repository

import android.util.Log
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.domain.api.ConsentPostReq
import com.fennerel.domain.api.ConsentsPostReq
import com.fennerel.domain.consent.Consents
import com.fennerel.domain.consent.OldConsent
import com.fennerel.domain.consent.OldConsentType
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class OldConsentRepository(
    private val userPrefs: UserPreferenceUtils
) : BaseRepository() {

    private val tag = OldConsentRepository::class.simpleName

    private val initialCacheStorageKey = "ConsentRepository.initialCache"

    /**
     * The setter keeps cacheFlattened in step with cache, but assigning null leaves the previous
     * flat list in place.
     */
    private var cache: Consents? = null
        set(value) {
            field = value
            if (value != null) {
                cacheFlattened = flatten(value)
            }
        }

    private var cacheFlattened: List<OldConsent>? = null

    private val initialCache: Consents? by lazy {
        loadCache().also {
            if (it != null) {
                Log.d(tag, "Loaded initial cache from storage")
            }
        }
    }

    private val initialCacheFlattened by lazy {
        initialCache?.let { flatten(it) }
    }

    fun getConsents(): Flow<ApiResponse<Consents>> {
        // onEach binds to the safeApiCall flow only, so a hit in memory is emitted without being
        // saved again.
        return cache?.let { flowOf(ApiResponse.Success(it)) } ?: safeApiCall { networkService.getConsents() }
            .onEach {
                if (it is ApiResponse.Success) {
                    cache = it.body
                    saveCache(it.body)
                }
            }
    }

    fun updateConsents(settings: ConsentsPostReq): Flow<ApiResponse<Unit>> {
        return safeApiCall { networkService.changeConsents(settings) }
            .onEach {
                // Changes are merged only into a copy that was already fetched; with no cache the
                // update is sent but nothing is stored.
                cache?.let { consents ->
                    if (it.isSuccess()) {
                        cache = insertChanges(settings, consents)
                        saveCache(cache)
                    }
                }
            }
    }

    // Falls back to the consents stored on disk when nothing has been fetched yet.
    fun getCachedConsent(type: OldConsentType): OldConsent? {
        return (cacheFlattened ?: initialCacheFlattened)?.find { it.type == type }
    }

    /**
     * Each consent whose type appears in the request takes that request's approved flag, in every
     * category. Types not in the request are left as they are. If one type appears twice in the
     * request, associateBy keeps the last one.
     */
    fun insertChanges(from: ConsentsPostReq, into: Consents): Consents {
        val map: Map<OldConsentType, ConsentPostReq> = from.consents.associateBy { it.type }
        return into.copy(categories = into.categories.map { category ->
            category.copy(consents = category.consents.map { consent ->
                map[consent.type]?.let { updated ->
                    consent.copy(approved = updated.approved)
                } ?: consent
            })
        })
    }

    /**
     * Removes only the stored JSON, while cache and the lazy initial copy keep their values until
     * the process restarts.
     */
    fun clearCache() {
        userPrefs.delete(initialCacheStorageKey)
    }

    private fun flatten(consents: Consents): List<OldConsent> {
        return consents.categories.flatMap { it.consents }
    }

    private fun saveCache(consents: Consents?) {
        userPrefs.save(initialCacheStorageKey, consents?.let {
            userPrefs.json.encodeToString(it)
        })
    }

    private fun loadCache() : Consents? {
        if (!userPrefs.contains(initialCacheStorageKey)) {
            return null
        }

        // JSON that cannot be decoded is removed and null is returned, so the next start does not
        // try to decode it again.
        return runCatching {
            userPrefs.json.decodeFromString<Consents>(userPrefs.getString(initialCacheStorageKey)!!)
        }.onFailure {
            Log.e(PreferenceUtils.TAG, "Error when deserializing $initialCacheStorageKey from storage, delete it!", it)
            userPrefs.remove(initialCacheStorageKey)
        }.getOrNull()
    }

}
