/*
 * One callback that dismisses the dialog first and then runs the GPS-settings callback, always in
 * that order.
 */
package com.fennerel.app.views.home.more.stores

private class DismissAndOpenGpsSettings(
    private val onDialogDismiss: Function0<Unit>,
    private val onGPSSettingClicked: Function0<Unit>,
) : Function0<Unit> {
    override operator fun invoke() = run {
        onDialogDismiss()
        onGPSSettingClicked()
    }
}
