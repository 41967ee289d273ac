/*
 * Accepts a free top-up click and discards it without effect.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.FreeTopUp

internal object PreviewNoOpFreeTopUpClick : Function1<FreeTopUp, Unit> {
    override fun invoke(freeTopUp: FreeTopUp) {
    }
}
