/*
 * Sends subscription limit changes and fetches limits for a parent id, each on the IO dispatcher
 * in viewModelScope, and publishes the results as Data through LiveData that the screen observes.
 */
package com.fennerel.app.views.distribution

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.utils.extensions.mapResponse
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.SubscriptionLimitItem
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DistributionViewModel(var repository: SubscriptionRepository) : ViewModel() {

    /**
     * The mutable holders are internal, and the screen reads them through the read-only LiveData
     * beside them.
     */
    internal val distributionResponse: MutableLiveData<Data<List<Limit>>> = MutableLiveData()
    val distributionLiveData: LiveData<Data<List<Limit>>> = distributionResponse

    internal val _limits: MutableLiveData<Data<List<Limit>>> = MutableLiveData()
    val limits: LiveData<Data<List<Limit>>> = _limits

    fun changeDistributionLimits(parentID: String, items: List<SubscriptionLimitItem>) {
        // LOADING is posted before the request starts; each emission of the flow then replaces it
        // with SUCCESS and the body, or ERROR and the error, using postValue since collection runs
        // off the main thread.
        distributionResponse.postValue(Data(DataStatus.LOADING))
        viewModelScope.launch(Dispatchers.IO) {
            repository.changeSubscriptionLimits(parentID, items).collect {
                when(it) {
                    is ApiResponse.Success -> return@collect distributionResponse.postValue(Data(status = DataStatus.SUCCESS, data = it.body))
                    is ApiResponse.Error -> return@collect distributionResponse.postValue(Data(status = DataStatus.ERROR, error = it.error))
                }
            }
        }
    }

    fun getLimits(parentID: String) {
        // No LOADING is posted here; each response is passed with _limits to mapResponse.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getSubscriptionsLimit(parentID).collect { apiResponse ->
                mapResponse(_limits, apiResponse)
            }
        }
    }
}
