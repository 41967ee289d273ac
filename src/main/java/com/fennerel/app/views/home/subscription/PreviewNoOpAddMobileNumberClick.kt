/*
 * A no-argument click callback that does nothing when invoked.
 */
package com.fennerel.app.views.home.subscription

internal object PreviewNoOpAddMobileNumberClick : Function0<Unit> {
    override fun invoke() {
    }
}
