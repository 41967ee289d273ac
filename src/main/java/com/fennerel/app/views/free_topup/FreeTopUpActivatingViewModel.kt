/*
 * Activates a free top-up for the selected subscription's msisdn and reports progress through
 * dataChange. It posts loading first, then success or error for each response collected from the
 * repository flow, all on the io dispatcher.
 */
package com.fennerel.app.views.free_topup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.ExtraSurfRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.SubscriptionItem
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.launch

class FreeTopUpActivatingViewModel constructor(
    private val extraSurfRepository: ExtraSurfRepository,
    private val dispatchers: AppDispatchers,
) : ViewModel() {
    /**
     * Values are posted from the io dispatcher, so postValue is used. Observers receive them on
     * the main thread, and quick successive posts can be merged so that only the latest is seen.
     */
    private val _dataChange = MutableLiveData<Data<Nothing>>()
    val dataChange: LiveData<Data<Nothing>>
        get() = _dataChange

    fun activateFreeTopUp(freeTopUp: FreeTopUp, selectedItem: SubscriptionItem) {
        // The launch is tied to viewModelScope, so collection stops when the ViewModel is cleared.
        viewModelScope.launch(dispatchers.io) {
            _dataChange.postValue(Data.loading())
            extraSurfRepository.activateFreeTopUp(selectedItem.msisdn, freeTopUp.id).collect {
                // Responses that are neither Success nor Error post nothing, so loading stays the
                // last value in that case.
                if (it is ApiResponse.Success) _dataChange.postValue(Data.success())
                else if (it is ApiResponse.Error) _dataChange.postValue(Data.error(it.error))
            }
        }
    }
}
