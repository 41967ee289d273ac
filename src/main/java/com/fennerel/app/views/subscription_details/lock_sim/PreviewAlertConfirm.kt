/*
 * An empty confirm callback that takes a Boolean and ignores it.
 */
package com.fennerel.app.views.subscription_details.lock_sim

internal object PreviewAlertConfirm : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {}
}
