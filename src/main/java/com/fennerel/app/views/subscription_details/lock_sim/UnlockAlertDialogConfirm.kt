/*
 * Wraps a confirm callback as a no-argument action that always passes false, the unlocking case.
 */
package com.fennerel.app.views.subscription_details.lock_sim

internal class UnlockAlertDialogConfirm(
    private val onConfirm: (isLocking: Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() = onConfirm(false)
}
