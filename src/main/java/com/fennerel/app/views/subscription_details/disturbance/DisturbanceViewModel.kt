/*
 * Loads the disturbances for a location or for a fixed subscription into one observable state, and
 * opens the matching support link for a subscription type. Each loader starts a coroutine on the
 * io dispatcher, posts a loading state, then posts a success or error for each response the
 * repository flow emits. Both loaders write to the same holder, so the most recent post from
 * either call is what observers see.
 */
package com.fennerel.app.views.subscription_details.disturbance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.DisturbancesRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.LinkKey
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.SubscriptionType.Type
import com.fennerel.domain.api.Disturbance
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.launch

class DisturbanceViewModel(
    private val disturbancesRepository: DisturbancesRepository,
    private val linksRepository: LinksRepository,
    private val dispatchers: AppDispatchers
) : BaseViewModel(
    linksRepository,
    dispatchers
) {
    /**
     * Written only through postValue, because the loaders run on the io dispatcher rather than the
     * main thread.
     */
    private val _disturbances = MutableLiveData<Data<List<Disturbance>>>()
    val disturbances: LiveData<Data<List<Disturbance>>>
        get() = _disturbances

    fun getLocationBaseDisturbance(latitude: String, longitude: String) {
        viewModelScope.launch(dispatchers.io) {
            _disturbances.postValue(Data.loading())
            // Responses that are neither Success nor Error are ignored, so the loading state stays
            // until a Success or Error arrives.
            disturbancesRepository.getMobileDisturbance(latitude, longitude).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        _disturbances.postValue(Data.success(response.body.disturbances))
                    }
                    is ApiResponse.Error -> _disturbances.postValue(Data.error(response.error))
                    else -> Unit
                }
            }
        }
    }

    /**
     * Follows the same flow as the location loader, but the fixed-line lookup is keyed by the
     * subscription id.
     */
    fun getSubscriptionDisturbance(subscriptionID: String) {
        viewModelScope.launch(dispatchers.io) {
            _disturbances.postValue(Data.loading())
            disturbancesRepository.getFixed(subscriptionID).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        _disturbances.postValue(Data.success(response.body.disturbances))
                    }
                    is ApiResponse.Error -> _disturbances.postValue(Data.error(response.error))
                    else -> Unit
                }
            }
        }
    }

    fun fetchAndNavigateToLink(type: SubscriptionType) {
        // Does nothing when the subscription type has no support key.
        fetchAndNavigateToLink(getSupportKey(type) ?: return)
    }

    @Suppress("ComplexMethod")
    private fun getSupportKey(type: SubscriptionType): LinkKey? {
        return when (type.typeEnum) {
            Type.MOBILE_VOICE_PREPAID,
            Type.MOBILE_VOICE_POSTPAID -> LinkKey.SUPPORT_MOBILE_VOICE
            Type.BROADBAND_XDSL,
            Type.BROADBAND_FIBER,
            Type.BROADBAND -> LinkKey.SUPPORT_FIXED_BROADBAND
            // This is the only branch that returns a key outside the SUPPORT_ group.
            Type.MOBILE_BROADBAND -> LinkKey.MTSE_MOBILE_BROADBAND
            Type.TV -> LinkKey.SUPPORT_TV
            Type.VOIP,
            Type.BAS -> LinkKey.SUPPORT_FIXED_VOICE
            else -> null
        }
    }
}
