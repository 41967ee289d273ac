/*
 * Holds whether the dialog is shown as a read-only StateFlow that starts at false; the two methods
 * set it to true or false, and repeating a call emits nothing new.
 */
package com.fennerel.app.views.subscription_details.details

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CancelSubscriptionNotSupportedViewModel : ViewModel() {

    private val _showDialog = MutableStateFlow(false)
    val showDialog: StateFlow<Boolean> = _showDialog.asStateFlow()

    fun onOpenDialogClicked() {
        _showDialog.value = true
    }

    fun onDialogDismiss() {
        _showDialog.value = false
    }
}
