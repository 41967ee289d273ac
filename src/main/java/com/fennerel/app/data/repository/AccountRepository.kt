/*
 * Fetches account contact info and sends contact updates, each wrapped in safeApiCall so callers
 * receive a flow of ApiResponse. A fetched result is stored in the session cache under
 * "my_account", and getCachedMyAccount reads it back when a caller allows cached data.
 */
package com.fennerel.app.data.repository

import com.fennerel.app.utils.addToSession
import com.fennerel.domain.SessionManagement
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.account.NewContactInfo
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository
import kotlinx.coroutines.flow.Flow

class AccountRepository : BaseRepository() {

    /**
     * The cached value is returned only when ignoreCache is false and a cached entry exists. With
     * the default true, the network is always called and its result overwrites the cache.
     */
    fun getAccountContactInfo(ignoreCache: Boolean = true): Flow<ApiResponse<ContactInfo>> {
        return safeApiCall {
            val cachedMyAccount = getCachedMyAccount()

            if (ignoreCache || cachedMyAccount == null) {
                networkService.getAccountContactInfo().apply {
                    addToSession("my_account", this)
                }
            } else {
                cachedMyAccount
            }
        }
    }

    fun updateContactInfo(newContactInfo: NewContactInfo): Flow<ApiResponse<Unit>> {
        return safeApiCall {
            networkService.updateContactInfo(newContactInfo)
        }
    }

    private fun getCachedMyAccount(): ContactInfo? {
        val session = SessionManagement.getInstance()
        // Returns null when the key has no cache entry.
        return if (session.cache.get("my_account") != null) {
            session.cache.get("my_account") as ContactInfo
        } else {
            null
        }
    }
}
