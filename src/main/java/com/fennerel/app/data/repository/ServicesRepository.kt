/*
 * Keeps each number's service list in the session under "service_list" plus the msisdn.
 * getServices fetches the list and stores it there, getCachedServices reads it back, and
 * updateCached overwrites it. All three must build the key the same way. Activation and
 * deactivation call the network only and never touch the stored list.
 */
package com.fennerel.app.data.repository

import com.fennerel.app.utils.addToSession
import com.fennerel.domain.Service
import com.fennerel.domain.SessionManagement
import com.fennerel.domain.api.ServiceItem
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository
import kotlinx.coroutines.flow.Flow

public class ServicesRepository  : BaseRepository() {

    public suspend fun getServices(msisdn:String): Flow<ApiResponse<List<ServiceItem>>> {
        return safeApiCall {
            val serviceList = networkService.getServices(msisdn)
            // Stored only after the network call returns, so a failed fetch leaves the earlier
            // entry in place.
            addToSession("service_list" + msisdn,serviceList)
            serviceList;
        }
    }

    /**
     * Returns a fresh mutable copy, so changes to it do not reach the session. With no entry it
     * returns an empty list.
     */
    public fun getCachedServices(msisdn: String): List<ServiceItem> {
        val cachedList = mutableListOf<ServiceItem>()
        val cacheKey = "service_list" + msisdn
        var serviceList: List<ServiceItem>? = null;
        serviceList = if (SessionManagement.instance.cache[cacheKey] != null){
            // The element type is not checked, so the entry must have been stored by getServices
            // or updateCached.
            SessionManagement.instance.cache[cacheKey] as List<ServiceItem>
        }else null
        serviceList?.let { cachedList.addAll(it) }
        return cachedList
    }

    /**
     * Replaces the whole stored list with each Service's serviceItem, in input order. An empty
     * input stores an empty list.
     */
    public fun updateCached(msisdn: String, serviceItem: List<Service>){
        val cacheKey = "service_list" + msisdn
        val cachedList = mutableListOf<ServiceItem>()
        serviceItem.forEach { service ->
            cachedList.add(service.serviceItem)
        }

        addToSession(cacheKey,cachedList)

    }

    public suspend fun activateService(msisdn: String,serviceID: String): Flow<ApiResponse<Unit>> {
        return safeApiCall {
         networkService.activateService(msisdn,serviceID);
        }
    }

    public suspend fun deactivateService(msisdn: String,serviceID: String): Flow<ApiResponse<Unit>> {
        return safeApiCall {
            networkService.deactivateService(msisdn,serviceID);
        }
    }
}
