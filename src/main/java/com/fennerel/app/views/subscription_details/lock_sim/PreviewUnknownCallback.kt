/*
 * An empty Boolean callback that ignores the locking flag it is given.
 */
package com.fennerel.app.views.subscription_details.lock_sim

internal object PreviewUnknownCallback : (Boolean) -> Unit {
    override fun invoke(locking: Boolean) {
        // Preview only
    }
}
