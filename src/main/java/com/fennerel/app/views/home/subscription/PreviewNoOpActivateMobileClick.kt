/*
 * Singleton function that takes a Subscription, ignores it and does nothing when invoked.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.api.Subscription

@Suppress("ClassName")
private data object PreviewNoOpActivateMobileClick : Function1<Subscription, Unit> {
    override fun invoke(subscription: Subscription) {}
}
