/*
 * Runs activate and deactivate requests for a service on the IO dispatcher and reports their
 * progress through one shared LiveData. Each call first posts LOADING, then maps every ApiResponse
 * that the repository flow emits to SUCCESS or ERROR. Both actions publish to the same stream, so
 * an observer sees only the latest status and cannot tell which action produced it. Because
 * postValue is used from a background thread, values posted in quick succession may merge, so an
 * observer can miss LOADING and receive only the final status.
 */
package com.fennerel.app.views.subscription_details.services.service_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fennerel.app.data.repository.ServicesRepository
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServiceDetailViewModel(val servicesRepository: ServicesRepository) : ViewModel() {

    /**
     * Mutable inside this class, exposed read-only as serviceActionLiveData.
     */
    private val serviceActionResponse = MutableLiveData<Data<Void>>()
    val serviceActionLiveData: LiveData<Data<Void>> = serviceActionResponse


    fun activateService(msisdn: String, serviceID: String) {
        // viewModelScope cancels the request when the ViewModel is cleared, and no further status
        // is posted after that.
        viewModelScope.launch(Dispatchers.IO) {
            serviceActionResponse.postValue(Data(DataStatus.LOADING))

            // Each emission posts its own status, so a flow that emits several times yields
            // several updates.
            servicesRepository.activateService(msisdn, serviceID).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        serviceActionResponse.postValue(Data(DataStatus.SUCCESS))
                    }
                    is ApiResponse.Error -> {
                        serviceActionResponse.postValue(Data(DataStatus.ERROR))
                    }
                }
            }
        }
    }

    /**
     * Same flow as activateService, against the repository's deactivate call.
     */
    fun deactivateService(msisdn: String, serviceID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            serviceActionResponse.postValue(Data(DataStatus.LOADING))
            servicesRepository.deactivateService(msisdn, serviceID).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        serviceActionResponse.postValue(Data(DataStatus.SUCCESS))
                    }
                    is ApiResponse.Error -> {
                        serviceActionResponse.postValue(Data(DataStatus.ERROR))
                    }
                }
            }
        }
    }

}
