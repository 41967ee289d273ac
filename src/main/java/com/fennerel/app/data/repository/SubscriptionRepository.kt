/*
 * Loads a user's subscriptions and their details through `safeApiCall` on `networkService`,
 * returning each result as a `Flow`. `getSubscriptions` keeps the list as JSON in `cache.prefs`
 * next to an expiry timestamp, and hands out the stored copy until that time passes. Aliases and
 * limit lists live in the `SessionManagement` in-memory cache under a prefix plus the subscription
 * id. `saveAlias` and `changeSubscriptionLimits` write those entries, and `getAlias`, `applyAlias`
 * and `getSubscriptionsLimit` read them back. Debug filters are saved in `appPreferenceUtils`
 * under a per-user key, and order status can fall back to a transaction held by
 * `orderStatusTransactionRepository`.
 */
package com.fennerel.app.data.repository

import android.util.Log
import com.fennerel.analyticsv2.UserPropNames
import com.fennerel.analyticsv2.addAnalytics2SharedUserProps
import com.fennerel.app.data.repository.transaction.OrderStatusTransactionRepository
import com.fennerel.app.utils.addToSession
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.domain.ExtraCharge
import com.fennerel.domain.Session
import com.fennerel.domain.SessionManagement
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.SubscriptionVisibility
import com.fennerel.domain.Usage
import com.fennerel.domain.UsageGraphData
import com.fennerel.domain.api.HardwareResp
import com.fennerel.domain.api.InsuranceResp
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.NewPassword
import com.fennerel.domain.api.OrderStatus
import com.fennerel.domain.api.OrderStatusEnum
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionLimitItem
import com.fennerel.domain.api.SubscriptionLimitRequest
import com.fennerel.domain.api.UpdateAliasParameters
import com.fennerel.domain.api.getTypes
import com.fennerel.domain.api.subscriptions.addons.AddonPostReq
import com.fennerel.domain.api.subscriptions.addons.Addons
import com.fennerel.domain.api.subscriptions.settings.Settings
import com.fennerel.domain.api.subscriptions.settings.SettingsPostReq
import com.fennerel.domain.debug.DebugSubscriptionFilter
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository
import com.fennerel.repository.CacheTimeToLive
import com.fennerel.repository.caching.RepositoryCache
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.mapSuccess
import com.fennerel.repository.utils.mapToData
import com.fennerel.repository.utils.onEachError
import com.fennerel.repository.utils.onEachSuccess
import com.fennerel.repository.utils.toSuccessDataFlow
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.ResponseBody
import retrofit2.Response

class SubscriptionRepository constructor(
    val session: Session,
    val appPreferenceUtils: AppPreferenceUtils,
    val cache: RepositoryCache,
    val orderStatusTransactionRepository: OrderStatusTransactionRepository
) : BaseRepository() {

    private val TAG = "SubscriptionRepository"
    /**
     * Built once at construction, so a later user change does not move the key, and Kotlin string
     * concatenation turns a null user id into the text "null".
     */
    private val debugSubscriptionFiltersKey = "DEBUG_SUB_FILTERS." + session.user?.id

    /**
     * With `ignoreCache` set, the stored read is skipped, but the network reply is still written
     * back to storage, which refreshes the cache.
     */
    fun getSubscriptions(ignoreCache: Boolean = false): Flow<Data<List<Subscription>>> {
        // Serve the stored list while its expiry time hasn't passed
        val memDataFlow = if (ignoreCache) null else {
            val timeKey = cache.cacheTimeKey("Subscriptions")
            // A null expiry means nothing was ever timed, so the list is treated as absent even if
            // the `Subscriptions` entry exists.
            val expiresAt = cache.prefs.getLongOrNull(cache.cacheTimeKey("Subscriptions"))
            val subscriptions: List<Subscription>? = when {
                expiresAt == null -> null
                // For example, a list saved at time T expires at T plus one day; one millisecond
                // later both the list and its time key are cleared, so the stale list is never
                // read again.
                cache.time.nowMillis() > expiresAt -> {
                    cache.clear("Subscriptions")
                    cache.clear(timeKey)
                    null
                }
                else -> {
                    val prefs = cache.prefs
                    if (prefs.contains("Subscriptions")) {
                        // A list that fails to decode is removed, but its time key stays; until
                        // that time passes, later calls find no list and go to the network.
                        runCatching {
                            prefs.json.decodeFromString<List<Subscription>?>(prefs.getString("Subscriptions")!!)
                        }.onFailure {
                            Log.e(PreferenceUtils.TAG, "Error when deserializing Subscriptions from storage, delete it!", it)
                            prefs.remove("Subscriptions")
                        }.getOrNull()
                    } else {
                        null
                    }
                }
            }
            // A missing, expired, undecodable or null list gives null here, which makes the return
            // below fall through to the network call.
            subscriptions?.toSuccessDataFlow()
        }

        // The first success hook below stores only network replies; the second one applies
        // aliases, session types and analytics to both the stored and the network list.
        return (memDataFlow ?: safeApiCall { networkService.getSubscriptionsSuspended() }
            .mapToData()
            .onEachSuccess {
                // The expiry is one day after the moment the reply arrives, not after the request
                // was sent.
                val expiresAt = cache.time.nowMillis() + CacheTimeToLive.ONE_DAY.millis
                val prefs = cache.prefs
                prefs.save("Subscriptions", prefs.json.encodeToString<List<Subscription>>(it))
                cache.prefs.save(cache.cacheTimeKey("Subscriptions"), expiresAt)
            })
            .onEachSuccess {
                // Aliases are applied to the list in place, so the stored JSON above keeps the
                // server's names, and aliases are added again on every read.
                it.applyAlias()
                session.types = it.getTypes()
                setAnalyticsSubTypes(it)
            }
    }

    private fun setAnalyticsSubTypes(subs: List<Subscription>) {
        // Drops `UNKNOWN` super types and any null short name, removes duplicates and caps the
        // result at 36 characters. For example, two subscriptions giving `x` and `y` plus one
        // `OTHER` with `VAS` produce `x|y|vas`.
        subs.filterNot {
            it.superType == SubscriptionSuperType.UNKNOWN
        }.mapNotNull {
            when {
                it.type.typeEnum == SubscriptionType.Type.OTHER && it.superType == SubscriptionSuperType.VAS -> {
                    "vas"
                }
                else -> {
                    it.type.analyticsShortName
                }
            }
        }.distinct().joinToString("|").take(36)
            .let { addAnalytics2SharedUserProps(UserPropNames.user_subscription_type, it) }
    }

    fun getSubscriptionUsage(id: String): Flow<ApiResponse<Usage>> {
        return safeApiCall { networkService.getSubscriptionUsage(id) }
    }

    fun getSubscriptionCharges(id: String): Flow<ApiResponse<List<ExtraCharge>>> {
        return safeApiCall { networkService.getSubscriptionCharges(id) }
    }

    /**
     * The `from` and `to` strings are passed through unchanged, so their format is whatever the
     * endpoint expects.
     */
    fun getSubscriptionUsageHistoryDaily(id: String, from: String, to: String): Flow<ApiResponse<UsageGraphData>> {
        return safeApiCall { networkService.getSubscriptionUsageHistoryDaily(id, from, to) }
    }

    fun getSubscriptionUsageHistoryMonthly(id: String): Flow<ApiResponse<UsageGraphData>> {
        return safeApiCall { networkService.getSubscriptionUsageHistoryMonthly(id) }
    }

    fun getSubscriptionsLimit(id: String): Flow<ApiResponse<List<Limit>>> {
        return safeApiCall {
            val instance = SessionManagement.getInstance()
            // Only a list that `changeSubscriptionLimits` placed in the session cache skips the
            // network; a network result here is not stored, so every call without a cached list
            // hits the server.
            val cached = if (instance.cache["limits_list${id}"] != null) {
                instance.cache["limits_list${id}"] as List<Limit>?
            } else {
                null
            }
            cached ?: networkService.getDistribution(id)
        }
    }

    fun changeSubscriptionLimits(
        parentID: String,
        items: List<SubscriptionLimitItem>
    ): Flow<ApiResponse<List<Limit>>> {
        return safeApiCall {
            val body = SubscriptionLimitRequest(distribution = items)
            val response: List<Limit> = networkService.changeDistribution(parentID, body)
            // Stores the server's answer under the same key format that `getSubscriptionsLimit`
            // reads, so the next read for this parent is served from memory.
            response?.let { addToSession("limits_list${parentID}", it) }
            response
        }
    }

    /**
     * Mutates each element and returns the same list object, so callers see the change through any
     * reference to it.
     */
    private fun List<Subscription>.applyAlias(): List<Subscription> {
        forEach { it.applyAlias() }
        return this
    }

    /**
     * Sends the alias to the server only; the local copy used by `applyAlias` comes from
     * `saveAlias`.
     */
    fun changeAlias(subscriptionID: String, alias: String): Flow<ApiResponse<Unit>> {
        return safeApiCall {
            val parameter = UpdateAliasParameters(aliasName = alias)
            networkService.saveAlias(subscriptionID, parameter)
            Unit
        }
    }

    /**
     * The value stays only in the session cache, where `getAlias` and `applyAlias` read it.
     */
    fun saveAlias(subscriptionID: String, alias: String) {
        addToSession("alias${subscriptionID}", alias)
    }

    fun removeAlias(subscriptionID: String) {
        SessionManagement.getInstance().remove("alias${subscriptionID}")
    }

    fun getAlias(subscriptionID: String): String? {
        val instance = SessionManagement.getInstance()
        return if (instance.cache["alias${subscriptionID}"] != null) {
            instance.cache["alias${subscriptionID}"] as String
        } else {
            null
        }
    }

    /**
     * Overwrites `alias` only when a stored one exists, so the server's alias survives otherwise,
     * and child subscriptions are handled through the list extension above.
     */
    fun Subscription.applyAlias(): Subscription {
        val instance = SessionManagement.getInstance()
        val storedAlias = if (instance.cache["alias${id}"] != null) {
            instance.cache["alias${id}"] as String
        } else {
            null
        }
        storedAlias?.let { alias = it }
        childSubscriptions?.applyAlias()

        return this
    }


    /**
     * The order is read as JSON under the user id followed by `subscription_order`; no user, or
     * any parsing exception, gives null.
     */
    fun getSubscriptionOrdersAndVisibilities(): List<SubscriptionVisibility>? {
        return session.user?.id?.let {
            try {
                appPreferenceUtils.gson.fromJson<List<SubscriptionVisibility>>(
                    appPreferenceUtils.getString("${it}subscription_order"),
                    object : TypeToken<List<SubscriptionVisibility>>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getSettings(subscriptionId: String): Flow<ApiResponse<Settings>> {
        // Sorting happens inside the call, so both collectors and the cache-free path see the
        // sorted settings.
        return safeApiCall { networkService.getSettings(subscriptionId).asSorted() }
    }

    fun updateSettings(
        subscriptionId: String,
        settings: SettingsPostReq
    ): Flow<ApiResponse<Response<Unit>>> {
        return safeApiCall { networkService.postSettings(subscriptionId, settings) }
    }

    fun getAddons(subscriptionId: String): Flow<ApiResponse<Addons>> {
        // As with settings, `asSorted` runs before the value is wrapped in the response.
        return safeApiCall { networkService.getAddons(subscriptionId).asSorted() }
    }

    fun updateAddons(
        subscriptionId: String,
        addons: AddonPostReq
    ): Flow<ApiResponse<Response<Unit?>>> {
        return safeApiCall { networkService.postAddons(subscriptionId, addons) }
    }

    fun getHardware(): Flow<ApiResponse<HardwareResp>> {
        return safeApiCall { networkService.getHardware() }
    }

    fun getSubscriptionDetail(id: String): Flow<ApiResponse<Subscription>> {
        return safeApiCall { networkService.getSubscriptionDetail(id) }
    }

    fun deleteSubscription(
        id: String
    ): Flow<ApiResponse<ResponseBody>> {
        return safeApiCall { networkService.deleteSubscription(id) }
    }

    fun getDebugSubscriptionFilters(): List<DebugSubscriptionFilter>? {
        // A missing key returns null at once, without trying to decode anything.
        if (!appPreferenceUtils.contains(debugSubscriptionFiltersKey)) return null
        return runCatching {
            appPreferenceUtils.json.decodeFromString<List<DebugSubscriptionFilter>>(
                appPreferenceUtils.getString(debugSubscriptionFiltersKey)!!
            )
        }.onFailure {
            // The bad entry is deleted, so the next call finds no key and returns null instead of
            // failing again.
            Log.e(PreferenceUtils.TAG, "Error when deserializing $debugSubscriptionFiltersKey from storage, delete it!", it)
            appPreferenceUtils.remove(debugSubscriptionFiltersKey)
        }.getOrNull()
    }

    fun saveDebugSubscriptionFilters(filters: List<DebugSubscriptionFilter>?) {
        // Any failure while encoding or saving is swallowed, and the log line below is still
        // written.
        runCatching {
            appPreferenceUtils.save(
                debugSubscriptionFiltersKey,
                filters?.let { appPreferenceUtils.json.encodeToString<List<DebugSubscriptionFilter>?>(it) }
            )
        }
        Logx.v(TAG, "saveDebugSubscriptionFilters (key: $debugSubscriptionFiltersKey, filters: [${filters?.joinToString { it.value }}])")
    }

    /**
     * Clearing is a save with null filters, so it goes through the same key and logging.
     */
    fun clearDebugSubscriptionFilters() = saveDebugSubscriptionFilters(null)

    fun getInsurance(): Flow<ApiResponse<InsuranceResp>> {
        return safeApiCall { networkService.getInsurance() }
    }


    fun getOrderStatus(subscription: Subscription): Flow<Data<OrderStatus>> {
        return safeApiCall { networkService.getOrderStatus(subscription.id) }
            .mapToData()
            .mapSuccess {
                // When the server reports `NONE` or `UNKNOWN`, a locally recorded transaction for
                // this subscription takes its place if one exists; otherwise the server value is
                // kept.
                if (it.status == OrderStatusEnum.NONE || it.status == OrderStatusEnum.UNKNOWN) {
                    orderStatusTransactionRepository.getTransaction(subscription) ?: it
                } else {
                    it
                }
            }
            .onEachError {  }
    }

    fun resetPassword(subscriptionId: String): Flow<ApiResponse<NewPassword>> {
        return safeApiCall { networkService.resetPassword(subscriptionId) }
    }
}
