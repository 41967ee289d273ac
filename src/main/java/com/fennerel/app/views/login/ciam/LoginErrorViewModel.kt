/*
 * Tracks whether a dialog is shown, in a Boolean StateFlow that starts as false. onDialogOpen and
 * onDialogDismiss are the only writers.
 */
package com.fennerel.app.views.login.ciam

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginErrorViewModel(
    linksRepository: LinksRepository,
    dispatchers: AppDispatchers
) : BaseViewModel(linksRepository, dispatchers) {
    private val _showDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Exposes a read-only view, so collectors cannot set the value themselves.
     */
    val showDialog: StateFlow<Boolean> = _showDialog.asStateFlow()

    fun onDialogOpen() {
        _showDialog.value = true
    }

    fun onDialogDismiss() {
        _showDialog.value = false
    }
}
