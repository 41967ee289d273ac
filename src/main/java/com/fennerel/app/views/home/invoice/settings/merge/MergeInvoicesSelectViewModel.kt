/*
 * Holds the settings array given to the selection screen and turns a chosen setting into a
 * navigation event toward the preview screen, carrying the whole array along.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.InvoiceSetting
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MergeInvoicesSelectViewModel(val settings : Array<InvoiceSetting>?) : ViewModel() {

    private val _navigation: MutableSharedFlow<NavDirections> = createSharedFlowNoCache<NavDirections>()
    /**
     * Observers see a read-only view and cannot emit themselves.
     */
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    fun nextClicked(selectedSetting: InvoiceSetting) {
        val directions = MergeInvoicesSelectFragmentDirections.actionInvoiceMergeInvoicesSelectFragmentToMergeInvoicesPreviewFragment(settings, selectedSetting)
        // The non-suspending tryEmit can be called from a plain click handler, and its Boolean
        // result is not checked.
        _navigation.tryEmit(directions)
    }
}
