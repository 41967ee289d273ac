/*
 * Loads the hardware list: fetchHardware runs on the IO dispatcher, emits a loading state, reads
 * the repository's first result and emits it mapped to a list, which the screen collects through
 * hardwareFlow.
 */
package com.fennerel.app.views.hardware

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.api.Hardware
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.mapSuccessToData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HardwareViewModel(val subscriptionRepository: SubscriptionRepository, val appDispatchers: AppDispatchers) : ViewModel() {
    private val _hardwareFlow: MutableSharedFlow<Data<List<Hardware>>> = createSharedFlowCacheLast()
    val hardwareFlow: SharedFlow<Data<List<Hardware>>> = _hardwareFlow

    fun fetchHardware() {
        viewModelScope.launch(appDispatchers.io) {
            _hardwareFlow.tryEmit(Data.loading())

            // first() takes one value and stops collecting, so later repository emissions only
            // arrive after another fetchHardware call.
            val result = subscriptionRepository.getHardware().first()

            _hardwareFlow.tryEmit(
                result.mapSuccessToData {
                    // A null hardware field becomes an empty list.
                    it.hardware.orEmpty()
                }
            )
        }
    }
}
