/*
 * A no-argument refill click callback that does nothing when called.
 */
package com.fennerel.app.views.home.subscription

internal object PreviewNoOpRefillClick : Function0<Unit> {
    override fun invoke() {
    }
}
