/*
 * Loads CMS content and notifications from the network and filters the session's alert banners
 * against dismissed banner IDs. Those IDs are kept as a JSON list in preferences under
 * "dismiss_banners". dismissBanner appends to this list and getBanners reads it, so a dismissed
 * banner drops out of later getBanners results.
 */
package com.fennerel.app.data.repository

import com.google.gson.reflect.TypeToken
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.ScreenType
import com.fennerel.domain.Session
import com.fennerel.domain.alert_banner.AlertBanner
import com.fennerel.domain.api.CmsResponse
import com.fennerel.domain.api.Notifications
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository
import kotlinx.coroutines.flow.Flow

class CMSRepository(
    private val appPreferenceUtils: AppPreferenceUtils,
    val session: Session
) : BaseRepository() {

    suspend fun getCms(): Flow<ApiResponse<CmsResponse>?> {
        return safeApiCall {
            networkService.getCms()
        }
    }

    fun dismissBanner(id: String) {
        val bannersList = arrayListOf<String>()
        // Stored JSON that is missing or cannot be parsed counts as no earlier dismissals, so the
        // saved list then holds only this ID.
        val storedBanners: List<String>? = try {
            appPreferenceUtils.gson.fromJson<List<String>>(
                appPreferenceUtils.getString("dismiss_banners"),
                object : TypeToken<List<String>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
        storedBanners?.apply { bannersList.addAll(this) }
        // Duplicates are not checked, so dismissing the same ID twice stores it twice.
        bannersList.add(id)
        appPreferenceUtils.save(
            "dismiss_banners",
            appPreferenceUtils.gson.toJson(bannersList, object : TypeToken<ArrayList<String>>() {}.type)
        )
    }

    fun getBanners(forScreen: ScreenType? = null): List<AlertBanner>? {
        // IDs of banners the user has already dismissed
        val dismissedBannersIds: List<String> =
            try {
                appPreferenceUtils.gson.fromJson<List<String>>(
                    appPreferenceUtils.getString("dismiss_banners"),
                    object : TypeToken<List<String>>() {}.type
                )
            } catch (e: Exception) {
                null
            } ?: emptyList()

        // Returns null when the session has no banners. A null forScreen lets every banner through
        // the screen filter. For example, with dismissed IDs ["a"] and banners a and b, only b is
        // returned.
        return session.alertBanners
            ?.filter { forScreen == null || it.pageToDisplayIn == forScreen }
            ?.filter { !dismissedBannersIds.contains(it.id) }
    }

    fun getNotifications(): Flow<ApiResponse<Notifications>> {
        return safeApiCall {
            networkService.getNotifications()
        }
    }
}
