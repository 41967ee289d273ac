/*
 * Turns a save click into a true value on a shared flow, which observers collect through the
 * read-only onSave view.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.lifecycle.ViewModel
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class InvoiceChangeAddressSummaryViewModel : ViewModel() {
    val _onSave: MutableSharedFlow<Boolean> = createSharedFlowNoCache()
    val onSave: SharedFlow<Boolean> = _onSave

    fun onClickSave() {
        _onSave.tryEmit(true)
    }
}
