/*
 * An empty no-argument dismiss callback that does nothing when invoked.
 */
package com.fennerel.app.views.subscription_details.lock_sim

internal object PreviewAlertDismiss : () -> Unit {
    override fun invoke() {}
}
