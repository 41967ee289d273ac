/*
 * Serves campaigns and recommendations. Each list is read from a preference-backed cache with a
 * stored expiry time and otherwise fetched over the network. Successful network results are cached
 * for five minutes. The two lists are merged into one item list, which fails only when neither
 * source succeeds. A filtered variant keeps only items in the requested areas whose hide
 * preference is not set.
 */
package com.fennerel.repository

import android.util.Log
import com.fennerel.commonCore.extensions.combine2
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.Area
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.Recommendation
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.caching.RepositoryCache
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.mapSuccess
import com.fennerel.repository.utils.mapToData
import com.fennerel.repository.utils.onEachSuccess
import com.fennerel.repository.utils.toSuccessDataFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class CampaignRepository(private val cache: RepositoryCache, private val prefs: AppPreferenceUtils) : BaseRepository() {

    private val cacheKeyCampaigns = "Campaigns"
    private val cacheKeyRecommendations = "Recommendations"

    /**
     * A valid cached list is returned as a single success without a network call. On a miss, each
     * success from the network flow is also written to the cache.
     */
    fun getCampaigns(): Flow<Data<List<Campaign>>> {
        val cachedCampaigns = readFromCache<List<Campaign>>(cacheKeyCampaigns)
        if (cachedCampaigns != null) {
            return cachedCampaigns.toSuccessDataFlow()
        }
        return safeApiCall { networkService.getCampaigns() }.mapToData()
            .onEachSuccess(saveInCache<List<Campaign>>(cacheKeyCampaigns, CacheTimeToLive.FIVE_MINUTES))
    }

    private fun getRecommendations(): Flow<Data<List<Recommendation>>> {
        val cachedRecommendations = readFromCache<List<Recommendation>>(cacheKeyRecommendations)
        if (cachedRecommendations != null) {
            return cachedRecommendations.toSuccessDataFlow()
        }
        return safeApiCall { networkService.getCRTRecommendations() }.mapToData()
            .onEachSuccess(saveInCache<List<Recommendation>>(cacheKeyRecommendations, CacheTimeToLive.FIVE_MINUTES))
    }

    /**
     * Returns the cached value for [cacheKey], or null when it is missing or expired.
     * Expired entries and entries that fail to deserialize are removed from storage.
     */
    private inline fun <reified T> readFromCache(cacheKey: String): T? {
        val cacheTimeKey = cache.cacheTimeKey(cacheKey)
        // A missing expiry timestamp counts as a miss, even if a value is stored under cacheKey.
        val expiresAt = cache.prefs.getLongOrNull(cache.cacheTimeKey(cacheKey)) ?: return null
        // The comparison is strict, so an entry whose expiry equals the current time is still
        // served.
        if (cache.time.nowMillis() > expiresAt) {
            cache.clear(cacheKey)
            cache.clear(cacheTimeKey)
            return null
        }
        val prefs: PreferenceUtils = cache.prefs
        // This check is what makes an entry with a valid timestamp but no stored value read as a
        // miss.
        if (!prefs.contains(cacheKey)) {
            return null
        }
        // If decoding fails, the error is logged and only the value key is removed. Its timestamp
        // stays until it expires or is cleared.
        return runCatching { prefs.json.decodeFromString<T?>(prefs.getString(cacheKey)!!) }
            .onFailure {
                Log.e(PreferenceUtils.TAG, "Error when deserializing $cacheKey from storage, delete it!", it)
                prefs.remove(cacheKey)
            }
            .getOrNull()
    }

    /** Stores a value under [cacheKey] together with its expiry time. */
    private inline fun <reified T> saveInCache(cacheKey: String, cacheTimeToLive: CacheTimeToLive): (T) -> Unit {
        val repositoryCache = cache
        // The expiry is computed when a value arrives, not when the lambda is built. This way a
        // slow network call does not shorten the cached lifetime.
        return { value ->
            val expiresAt = repositoryCache.time.nowMillis() + cacheTimeToLive.millis
            val prefs: PreferenceUtils = repositoryCache.prefs
            prefs.save(cacheKey, value?.let { prefs.json.encodeToString<T>(it) })
            repositoryCache.prefs.save(repositoryCache.cacheTimeKey(cacheKey), expiresAt)
        }
    }

    fun getCampaignsAndRecommendations(): Flow<Data<List<BaseCampaignItem>>> =
        combine2(
            getCampaigns().mapSuccess { it.map { campaign -> BaseCampaignItem.CampaignItem(campaign) } },
            getRecommendations().mapSuccess { it.map { recommendation -> BaseCampaignItem.RecommendationItem(recommendation) } },
        ).map { (campaigns, recommendations) ->

            when {
                // The merged result is an error only when neither source succeeded. In that case
                // the recommendations error is preferred over the campaigns error.
                campaigns.isSuccess().not() && recommendations.isSuccess().not() -> {

                    val error = recommendations.errorOrNull() ?: campaigns.errorOrNull() ?: IllegalStateException("Everything is null?")

                    Data.error(error)
                }
                else -> {

                    // If only one source succeeded, the failed one contributes an empty list.
                    // Campaigns always come before recommendations.
                    val campaignList = campaigns.successOrNull() ?: emptyList()
                    val recommendationList = recommendations.successOrNull() ?: emptyList()

                    Data.success(campaignList + recommendationList)
                }
            }
        }

    /**
     * Calling this with no areas filters out every item. An item is kept only when its area is
     * listed and its hideKey preference reads false.
     */
    fun getCampaignsAndRecommendationsFiltered(vararg areas: Area): Flow<Data<List<BaseCampaignItem>>> =
        getCampaignsAndRecommendations()
            .mapSuccess { it.filter { campaignOrRecommendation -> campaignOrRecommendation.area in areas && !prefs.getBoolean(campaignOrRecommendation.hideKey) } }

    /**
     * This call is never cached, so every collection goes to the network.
     */
    fun getCampaign(type: String): Flow<Data<Campaign>> =
        safeApiCall { networkService.getCampaign(type) }.mapToData()

    /**
     * Only the two value keys are passed to clear. Because readFromCache checks that the value key
     * exists, a cleared entry reads as a miss.
     */
    fun clearCache() {
        cache.clear(cacheKeyCampaigns)
        cache.clear(cacheKeyRecommendations)
    }
}
