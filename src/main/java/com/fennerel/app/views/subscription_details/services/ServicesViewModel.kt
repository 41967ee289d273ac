/*
 * Loads a subscription's services and exposes them as LiveData wrapped in a Data status.
 * getServices posts cached services when there are any, and otherwise collects the repository's
 * remote flow, mapping each response to a success or error value. updateCachedServices writes a
 * combined list back to the cache, which later getServices calls read first.
 */
package com.fennerel.app.views.subscription_details.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.ServicesRepository
import com.fennerel.domain.Service
import com.fennerel.domain.Services
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServicesViewModel(
    private val servicesRepository: ServicesRepository
) : ViewModel() {
    private val serviceResponse = MutableLiveData<Data<Services>>()
    val serviceLiveData: LiveData<Data<Services>> = serviceResponse

    fun getServices(subscriptionID: String) {
        // The work runs on the IO dispatcher, off the main thread, which is why every result is
        // published with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // Cached services are served directly; the remote call is made only when the cache is empty
            val cachedServices = servicesRepository.getCachedServices(subscriptionID)

            if (cachedServices.isNotEmpty()) {
                val services = Services(cachedServices)
                serviceResponse.postValue(Data(DataStatus.SUCCESS, services))
                return@launch
            }

            // Each emitted response posts a new value; responses that are neither Success nor
            // Error post nothing.
            servicesRepository.getServices(subscriptionID)
                .collect { response ->
                    if (response is ApiResponse.Success) {
                        val services = Services(response.body)
                        serviceResponse.postValue(Data(DataStatus.SUCCESS, services))
                    } else if (response is ApiResponse.Error) {
                        serviceResponse.postValue(Data(DataStatus.ERROR, null, response.error))
                    }
                }
        }
    }

    fun updateCachedServices(subscriptionID: String, services: Services) {
        // Active services are added before available ones, so the cached list keeps that order;
        // the write runs on the caller's thread.
        val serviceItems = ArrayList<Service>()
        serviceItems.addAll(services.activeServices)
        serviceItems.addAll(services.availableServices)

        servicesRepository.updateCached(subscriptionID, serviceItems)
    }
}
