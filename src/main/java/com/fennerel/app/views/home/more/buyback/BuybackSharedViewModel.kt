/*
 * Holds the buyback state shared between screens: the submitted IMEI, a flag for an IMEI the
 * backend rejected, and the result of posting the buyback request. initiateTransaction records the
 * IMEI, marks the transaction loading, then posts success or error from the repository's first
 * response. reset returns all three to their starting values. Every update uses postValue, so
 * observers get new values asynchronously on the main thread.
 */
package com.fennerel.app.views.home.more.buyback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.MoreRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.BuybackModelInfo
import com.fennerel.repository.utils.ApiData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BuybackSharedViewModel(
    private val moreRepository: MoreRepository,
    linksRepository: LinksRepository,
    appDispatchers: AppDispatchers,
): BaseViewModel(linksRepository, appDispatchers) {

    /**
     * Null means no IMEI has been submitted yet, while an empty string is what the 204 branch
     * sets.
     */
    private val _imei = MutableLiveData<String?>(null)
    val imei: LiveData<String?> = _imei

    private val _imeiApiError = MutableLiveData(false)
    val imeiApiError: LiveData<Boolean> = _imeiApiError

    private val _transaction = MutableLiveData<ApiData<BuybackModelInfo>>(ApiData.loading())
    val transaction: LiveData<ApiData<BuybackModelInfo>> = _transaction

    fun initiateTransaction(imei: String) {
        _imei.postValue(imei)
        _transaction.postValue(ApiData.loading())
        viewModelScope.launch {
            // first() suspends until the repository flow emits and ignores any later emissions.
            val response = moreRepository.postBuyback(imei).first()
            response.whenSuccess {
                _transaction.postValue(ApiData.success(it))
            }
            response.whenError {
                // Only 497 and 204 change extra state, and any other code just reaches the error
                // post below.
                when (it.code) {
                    // IMEI rejected by the backend
                    497 -> {
                        _imeiApiError.postValue(true)
                    }
                    // No buyback data for this device
                    204 -> {
                        _imei.postValue("")
                    }
                }
                _transaction.postValue(ApiData.error(it))
            }
        }
    }

    /**
     * The flag set for code 497 stays true until this or reset() runs.
     */
    fun clearImeiApiError() {
        _imeiApiError.postValue(false)
    }

    fun reset() {
        _imei.postValue(null)
        _transaction.postValue(ApiData.loading())
        _imeiApiError.postValue(false)
    }

}
