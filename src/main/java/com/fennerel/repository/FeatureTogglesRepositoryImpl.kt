/*
 * Serves the app's feature toggles as a flow of Data states, combining a JSON copy kept in user
 * preferences, a network fetch and a separate set of locally stored overrides. getFeatureToggles
 * emits loading first and reads the cache through getCachedFeatureToggles. Only when a refresh is
 * forced outside debug does it call the network, save the result and read the cache again. Debug
 * builds never read or write the cached remote toggles and use the all-enabled debug set. Release
 * builds fall back to the all-disabled default set when nothing valid is stored. Overrides are
 * written by overrideFlag, read back on every cache read and merged in front of the base set by
 * overrideFrom.
 */
package com.fennerel.repository

import com.google.gson.reflect.TypeToken
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.domain.FeatureToggle
import com.fennerel.remote.NetworkService
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * All JSON reads and writes cast sharedPreferences to PreferenceUtils to reach gson, getString and
 * save, so the injected instance has to be of that type or those calls throw ClassCastException.
 */
class FeatureTogglesRepositoryImpl(
    private val networkService: NetworkService,
    private val sharedPreferences: UserPreferenceUtils,
) : FeatureTogglesRepository {
    private val TAG = "FeatureTogglesRepositoryImpl"
    private val sharedPreferenceKey = "featureToggleRepositoryKey"
    /**
     * Derived from the main key, giving "featureToggleRepositoryKey.overrides", so clearing
     * overrides leaves the cached toggles under the main key intact.
     */
    private val overridesSharedPreferenceKey = "$sharedPreferenceKey.overrides"

    /**
     * A forced release refresh emits loading(null), then loading(cached), then one success with
     * the freshly saved toggles or one error carrying the cache; every other call emits
     * loading(null), then a success with the cache.
     */
    override suspend fun getFeatureToggles(
        forceUpdate: Boolean,
        timeout: Long,
        isDebug: Boolean
    ): Flow<Data<Set<FeatureToggle>>> =
        try {
            withTimeout(timeout) {
                flow<Data<Set<FeatureToggle>>> {
                    // Emitted before any preference read so observers see a loading state at once.
                    emit(Data.loading(null))
                    // Cold flow: each collection calls getCachedFeatureToggles again, so a later
                    // collection sees whatever save wrote in between, with overrides already
                    // merged in.
                    val cachedData: Flow<Set<FeatureToggle>?> =
                        flow<Set<FeatureToggle>?> {
                            emit(
                                this@FeatureTogglesRepositoryImpl.getCachedFeatureToggles(isDebug)
                            )
                        }
                    // Collects once up front so the loading state in the refresh branch can carry
                    // the old cache as a placeholder.
                    val cachedDataResult = cachedData.first()

                    // Debug builds and calls without forceUpdate are served from the cache only
                    if (isDebug || !forceUpdate) {
                        // Collects cachedData a second time, re-reading preferences, and emits it
                        // as a single success.
                        emitAll(cachedData.map { Data.success(it) })
                    } else {
                        // Lets observers show the previous toggles while the request runs.
                        emit(Data.loading(cachedDataResult))
                        val networkCall =
                            try {
                                // A timeout and a null response both yield defaultToggles, which
                                // are then saved, so a request that runs past timeout replaces the
                                // cache with all features disabled instead of producing an error
                                // state.
                                val result =
                                    withTimeoutOrNull(timeout) { networkService.getFeatureToggles() }
                                        ?.toSet() ?: defaultToggles
                                // Written before the cache is re-read through the flow below, so
                                // the emitted success reflects the new toggles; isDebug is always
                                // false here because debug calls took the branch above.
                                this@FeatureTogglesRepositoryImpl.save(result, isDebug)
                                cachedData.map { Data.success(it) }
                            } catch (t: Throwable) {
                                // Any Throwable from the request or the save becomes an error
                                // state whose data is the cache read afresh, so callers still get
                                // usable toggles alongside the error.
                                cachedData.map { Data.error(t, it) }
                            }
                        emitAll(networkCall)
                    }
                }
            }.map { data ->
                if (data.status == DataStatus.SUCCESS) {
                    // Loading and error states pass through unchanged, and their data already had
                    // overrides merged in getCachedFeatureToggles; merging the same overrides
                    // again into a success yields the same set in the same order.
                    data.copy(data = data.data?.let { overrideFrom(it, getOverrides()) })
                } else {
                    data
                }
            }
        } catch (exception: Throwable) {
            // If building the flow throws, the error is logged, defaultToggles are saved (release
            // only) and a one-item flow with a success of the defaults is returned in place of the
            // exception.
            Logx.ee(TAG, exception)
            this@FeatureTogglesRepositoryImpl.save(defaultToggles, isDebug)
            flow { emit(Data.success(defaultToggles)) }
        }

    /**
     * Returns stored toggles synchronously with overrides merged in: debug builds get
     * debugFeatureToggles, while release builds parse the JSON under the main key and fall back to
     * defaultToggles when parsing throws or yields null.
     */
    override fun getCachedFeatureToggles(isDebug: Boolean): Set<FeatureToggle> {
        val flags =
            if (isDebug) {
                debugFeatureToggles
            } else {
                val preferences = sharedPreferences as PreferenceUtils
                try {
                    // The anonymous TypeToken subclass keeps the generic type Set<FeatureToggle>
                    // at runtime so Gson builds FeatureToggle elements instead of generic maps.
                    preferences.gson.fromJson<Set<FeatureToggle>?>(
                        preferences.getString(sharedPreferenceKey),
                        object : TypeToken<Set<FeatureToggle>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                } ?: defaultToggles
            }
        return overrideFrom(flags, getOverrides())
    }

    /**
     * Persists the set as JSON under the main key; debug calls are skipped, so a debug run leaves
     * the stored release toggles as they were.
     */
    private fun save(
        featureFlags: Set<FeatureToggle>,
        isDebug: Boolean
    ) {
        if (!isDebug) {
            val preferences = sharedPreferences as PreferenceUtils
            preferences.save(
                sharedPreferenceKey,
                preferences.gson.toJson(featureFlags, object : TypeToken<Set<FeatureToggle>>() {}.type)
            )
        }
    }

    /**
     * Stores one flag as a local override, placed ahead of remote and default values for as long
     * as the overrides entry exists.
     */
    override fun overrideFlag(featureFlag: FeatureToggle) {
        // The minus before plus matters: Set.plus keeps an element already equal to the new one,
        // so removing it first makes the new instance the one stored, and it moves to the end of
        // the iteration order.
        val overrides = getOverrides().minus(featureFlag).plus(featureFlag)
        saveOverrides(overrides)
    }

    /**
     * Overwrites the whole overrides entry with the given set as JSON; callers pass the full
     * merged set, not a delta.
     */
    private fun saveOverrides(featureFlags: Set<FeatureToggle>) {
        val preferences = sharedPreferences as PreferenceUtils
        preferences.save(
            overridesSharedPreferenceKey,
            preferences.gson.toJson(featureFlags, object : TypeToken<Set<FeatureToggle>>() {}.type)
        )
    }

    /**
     * Not declared by FeatureTogglesRepository, since it lacks override; when parsing throws or
     * yields null the result is an empty set, and merging then leaves the base unchanged.
     */
    fun getOverrides(): Set<FeatureToggle> {
        val preferences = sharedPreferences as PreferenceUtils
        return try {
            preferences.gson.fromJson<Set<FeatureToggle>?>(
                preferences.getString(overridesSharedPreferenceKey),
                object : TypeToken<Set<FeatureToggle>>() {}.type
            )
        } catch (e: Exception) {
            null
        }.orEmpty()
    }

    /**
     * Removes only the overrides entry; the cached remote toggles stay, and later reads return
     * them without overrides.
     */
    override fun clearOverrides() {
        sharedPreferences.delete(overridesSharedPreferenceKey)
    }

    // Overrides are placed before the base toggles
    private fun overrideFrom(
        base: Set<FeatureToggle>,
        overrides: Set<FeatureToggle>
    ): Set<FeatureToggle> {
        // Set.plus keeps the receiver's elements first and appends base elements not equal to any
        // of them. Example: overrides {X} with base {X, Y} give {X, Y}; overrides {A enabled} with
        // base {A disabled, B disabled}, if the two A toggles are unequal, give {A enabled, A
        // disabled, B disabled}, so a lookup taking the first match by name finds the override.
        return overrides.plus(base)
    }

    /**
     * Maps each feature to the string name stored in FeatureToggle and in the JSON cache; a new
     * constant also has to be added to both companion sets, since they list their entries
     * explicitly.
     */
    enum class FeatureToggleValues(val feature: String) {
        IN_APP_PREPAID_TOP_UP_STORE_V2("inAppPrepaidTopUpStoreV2"),
        BLUE_CONIC_ANALYTICS("blueConicAnalyticsEnabled"),
        SHOP_LINK_GROUP("shopLinkGroupEnabled"),
        SHOP_VAS("shopVasEnabled"),
        TINK_PAYMENT("tinkPaymentEnabled"),
        SWISH_PAYMENT("swishPaymentEnabled"),
        REPAYMENT("repaymentEnabled"),
        ORDER_ESIM_THIS_DEVICE("orderEsimThisDeviceEnabled"),
        ORDER_SIM("orderSimEnabled"),
        LOCK_SIM("lockSimEnabled"),
        CHRISTMAS_IN_DECEMBER("christmasInDecemberEnabled"),
        FAMILY_SUBSCRIPTIONS("familySubscriptionsEnabled"),
        CANCEL_VAS_IN_DETAILS("cancelVasInDetailsEnabled"),
        NEXT_TIER("nextTierEnabled"),
        MEDALLIA_DXA_ENABLED("medalliaDxaEnabled"),
        REOPEN("reopenEnabled"),
        INSTALLMENT_PLAN("isInstallmentPlanEnabled"),
        HYBRID_WEB_APP_MESSAGES_ENABLED("hybridWebAppMessagesEnabled")
    }

    companion object {
        /**
         * Every feature enabled, returned for debug builds in place of stored toggles; overrides
         * can still switch single features off.
         */
        val debugFeatureToggles = setOf(
            FeatureToggle(
                FeatureToggleValues.IN_APP_PREPAID_TOP_UP_STORE_V2.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.BLUE_CONIC_ANALYTICS.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.SHOP_LINK_GROUP.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.SHOP_VAS.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.TINK_PAYMENT.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.SWISH_PAYMENT.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.REPAYMENT.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.ORDER_ESIM_THIS_DEVICE.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.ORDER_SIM.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.LOCK_SIM.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.CHRISTMAS_IN_DECEMBER.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.FAMILY_SUBSCRIPTIONS.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.CANCEL_VAS_IN_DETAILS.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.NEXT_TIER.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.MEDALLIA_DXA_ENABLED.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.REOPEN.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.INSTALLMENT_PLAN.feature,
                true
            ),
            FeatureToggle(
                FeatureToggleValues.HYBRID_WEB_APP_MESSAGES_ENABLED.feature,
                true
            )
        )

        /**
         * Every feature disabled; used when the release cache can't be parsed, when the network
         * request times out or returns null, and when building the toggle flow throws.
         */
        val defaultToggles =
            setOf(
                FeatureToggle(
                    FeatureToggleValues.IN_APP_PREPAID_TOP_UP_STORE_V2.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.BLUE_CONIC_ANALYTICS.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.SHOP_LINK_GROUP.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.SHOP_VAS.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.TINK_PAYMENT.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.SWISH_PAYMENT.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.REPAYMENT.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.ORDER_ESIM_THIS_DEVICE.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.ORDER_SIM.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.LOCK_SIM.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.CHRISTMAS_IN_DECEMBER.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.FAMILY_SUBSCRIPTIONS.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.CANCEL_VAS_IN_DETAILS.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.NEXT_TIER.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.MEDALLIA_DXA_ENABLED.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.REOPEN.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.INSTALLMENT_PLAN.feature,
                    false
                ),
                FeatureToggle(
                    FeatureToggleValues.HYBRID_WEB_APP_MESSAGES_ENABLED.feature,
                    false
                )
            )
    }
}
