/*
 * One callback that dismisses the dialog and then switches the shared selectedView state to
 * ViewState.PERMISSION, in that order.
 */
package com.fennerel.app.views.home.more.stores

import androidx.compose.runtime.MutableState

private class DismissAndShowPermission(
    private val onDialogDismiss: Function0<Unit>,
    private val selectedView: MutableState<ViewState?>,
) : Function0<Unit> {
    override operator fun invoke() = run {
        onDialogDismiss()
        selectedView.value = ViewState.PERMISSION
    }
}
