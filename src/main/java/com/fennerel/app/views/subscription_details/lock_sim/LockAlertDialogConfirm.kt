/*
 * Wraps a confirm callback as a no-argument action that always passes true, the locking case.
 */
package com.fennerel.app.views.subscription_details.lock_sim

internal class LockAlertDialogConfirm(
    private val onConfirm: (isLocking: Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() = onConfirm(true)
}
