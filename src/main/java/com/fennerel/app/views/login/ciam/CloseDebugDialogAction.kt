/*
 * Hides the debug dialog by setting its shared open flag back to false.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.MutableState

private class CloseDebugDialogAction(
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
