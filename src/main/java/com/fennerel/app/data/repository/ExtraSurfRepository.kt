/*
 * Fetches and buys extra surf bundles, and fetches and activates free top-ups, each through
 * safeApiCall. getExtraSurf passes each fetched list to addToSession under a key built from the
 * subscription ID. getLocalExtraSurfList reads the session cache with that same key, so it returns
 * an empty list until a fetch for that ID has stored something.
 */
package com.fennerel.app.data.repository

import com.fennerel.app.utils.addToSession
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.SessionManagement
import com.fennerel.domain.api.ActivateFreeTopUpRequest
import com.fennerel.domain.api.BuyExtraSurRequest
import com.fennerel.domain.api.ExtraSurf
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository
import kotlinx.coroutines.flow.Flow

class ExtraSurfRepository : BaseRepository() {

    fun getExtraSurf(subscriptionID: String): Flow<ApiResponse<List<ExtraSurf>>> {
        return safeApiCall {
            networkService.getExtraSurf(
                msisdn = subscriptionID
            ).apply {
                // The key must match the one built in getLocalExtraSurfList. apply keeps the
                // fetched list as the block's result.
                addToSession("extra_surf_list" + subscriptionID, this)
            }
        }
    }

    // Returns the list cached in the session by getExtraSurf, or an empty list
    fun getLocalExtraSurfList(subscriptionID: String): List<ExtraSurf> {
        // A new list is filled, so callers get their own copy rather than the cached list object.
        val list = arrayListOf<ExtraSurf>()
        val key = "extra_surf_list" + subscriptionID
        val instance = SessionManagement.getInstance()
        // This is an unchecked cast: anything stored under the key is treated as a list of
        // ExtraSurf. A missing key gives null and therefore an empty result.
        val cached = if (instance.cache[key] != null) instance.cache[key] as List<ExtraSurf> else null
        cached?.let {
            list.addAll(it)
        }
        return list
    }

    suspend fun buyExtraSurf(subscriptionID: String, id: String): Flow<ApiResponse<Unit>> {
        return safeApiCall {
            networkService.buyExtraSurf(
                BuyExtraSurRequest(
                    msisdn = subscriptionID,
                    bundleID = id,
                )
            )
        }
    }

    fun getFreeTopUp(): Flow<ApiResponse<FreeTopUp>> {
        return safeApiCall {
            networkService.getFreeTopUp()
        }
    }

    suspend fun activateFreeTopUp(msisdn: String, id: String): Flow<ApiResponse<Unit>> {
        return safeApiCall {
            networkService.activateFreeTopUp(
                ActivateFreeTopUpRequest(
                    msisdn = msisdn,
                    topUpId = id
                )
            )
        }
    }
}
