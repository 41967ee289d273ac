/*
 * Holds the save event stream that the fragment observes to navigate. onSaveClicked pushes true
 * with tryEmit, which never suspends. Whether an event survives when no collector is active
 * depends on how createSharedFlowNoCache sets up the flow.
 */
package com.fennerel.app.views.home.more.my_account

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class UpdateContactDetailsSummaryViewModel(
    val accountRepository: AccountRepository
) : ViewModel() {

    val _onSave: MutableSharedFlow<Boolean> = createSharedFlowNoCache<Boolean>()
    /**
     * Collectors use this read-only view, and emissions go through _onSave.
     */
    val onSave: SharedFlow<Boolean> = _onSave

    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    fun onSaveClicked() {
        // The return value of tryEmit is not checked, so an event the flow refuses is lost without
        // notice.
        _onSave.tryEmit(true)
    }
}
