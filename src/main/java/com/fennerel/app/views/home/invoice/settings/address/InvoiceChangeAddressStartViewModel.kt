/*
 * Keeps the start screen's domestic or international choice and turns a Next click into a one-time
 * navigation event. The screen updates the choice, then onClickNext emits the current value for
 * the screen to route on.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.lifecycle.ViewModel
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class InvoiceChangeAddressStartViewModel : ViewModel() {
    // Navigation
    private val _navigation: MutableSharedFlow<AddressType> = createSharedFlowNoCache()
    val navigation: SharedFlow<AddressType> = _navigation.asSharedFlow()

    // Variables
    var addressType = AddressType.DOMESTIC
        private set

    // Global functions
    fun onClickNext() {
        // tryEmit does not suspend, so it can run from a plain click handler.
        _navigation.tryEmit(addressType)
    }

    // Specific usable functions
    fun onUpdateAddressType(addressType: AddressType) {
        this.addressType = addressType
    }

    // Models
    enum class AddressType {
        DOMESTIC,
        INTERNATIONAL
    }
}
