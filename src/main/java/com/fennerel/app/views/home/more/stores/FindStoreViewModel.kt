/*
 * Exposes a retailer list and the flags behind a location dialog, location settings and a map view
 * as flows for a UI to collect. fetchData pushes a loading state into the retailer flow and then
 * the first result from the retailers repository. The flag setters only ever turn their flag to
 * its other value. The consents flow is passed straight through from the consent repository.
 */
package com.fennerel.app.views.home.more.stores

import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.api.RetailersResp
import com.fennerel.domain.consent.DataConsents
import com.fennerel.repository.ConsentRepository
import com.fennerel.repository.RetailersRepository
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class FindStoreViewModel(
    linksRepository: LinksRepository,
    val dispatchers: AppDispatchers,
    private val retailersRepository: RetailersRepository,
    private val consentRepository: ConsentRepository,
) : BaseViewModel(linksRepository, dispatchers) {

    private val _retailers = createSharedFlowCacheLast<Data<RetailersResp>>()
    val retailers: SharedFlow<Data<RetailersResp>> = _retailers

    /**
     * Starts true so the dialog is up at first; only dismissal changes it, and nothing here sets
     * it back.
     */
    private val _showLocationDialog = MutableStateFlow(true)
    val showLocationDialog: StateFlow<Boolean> = _showLocationDialog.asStateFlow()

    private val _openLocationSettings = MutableStateFlow(false)
    val openLocationSettings: StateFlow<Boolean> = _openLocationSettings.asStateFlow()

    private val _showMapsWithCurrentPosition = MutableStateFlow(false)
    val showMapsWithCurrentPosition: StateFlow<Boolean> =
        _showMapsWithCurrentPosition.asStateFlow()

    private val _coordinates = MutableStateFlow<Pair<Double, Double>?>(null)
    val coordinates: StateFlow<Pair<Double, Double>?> = _coordinates.asStateFlow()

    val consentsFlow: SharedFlow<DataConsents> = consentRepository.consentsFlow

    fun onLocationDialogDismiss() {
        _showLocationDialog.value = false
    }

    fun onOpenLocationSettingsClicked() {
        _openLocationSettings.value = true
    }

    /**
     * The coordinate may be null, leaving the map flag true while coordinates stay null.
     */
    fun onShowMapsWithCurrentPositionClicked(coordinate: Pair<Double, Double>?) {
        _showMapsWithCurrentPosition.value = true
        _coordinates.value = coordinate
    }

    fun fetchData() {
        // Emitted before the launch, so collectors see loading ahead of the result; the tryEmit
        // result is ignored.
        _retailers.tryEmit(Data.loading())
        viewModelScope.launch(dispatchers.io) {
            // first() takes only one value, so later repository updates are not forwarded; each
            // call fetches again.
            val res = retailersRepository.retailers.first()
            _retailers.tryEmit(res)
        }
    }
}
