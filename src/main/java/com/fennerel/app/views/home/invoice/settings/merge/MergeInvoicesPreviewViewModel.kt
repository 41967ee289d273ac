/*
 * Holds the setting chosen for merging and turns a next tap into a one-off navigation event for
 * whatever collects navigation.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.InvoiceSetting
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MergeInvoicesPreviewViewModel (val selectedSetting: InvoiceSetting, val settings: Array<InvoiceSetting>?) : ViewModel() {

    /**
     * Only the read-only navigation view is exposed, so emitting stays inside this class.
     */
    private val _navigation: MutableSharedFlow<NavDirections> = createSharedFlowNoCache<NavDirections>()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    fun nextClicked() {
        val directions = MergeInvoicesPreviewFragmentDirections.actionMergeInvoicesPreviewFragmentToMergeInvoicesTransactionFragment(selectedSetting)
        // The tryEmit result is ignored, so an event that cannot be taken without suspending is
        // dropped silently.
        _navigation.tryEmit(directions)
    }
}
