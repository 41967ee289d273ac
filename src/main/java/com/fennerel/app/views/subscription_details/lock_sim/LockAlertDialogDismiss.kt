/*
 * Wraps a dismiss callback as a no-argument action that forwards the call unchanged.
 */
package com.fennerel.app.views.subscription_details.lock_sim

internal class LockAlertDialogDismiss(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() = onDismiss()
}
