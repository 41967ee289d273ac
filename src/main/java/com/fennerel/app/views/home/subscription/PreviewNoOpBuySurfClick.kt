/*
 * Singleton callback that accepts a Subscription and returns Unit with no side effect.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.api.Subscription

@Suppress("ClassName")
private data object PreviewNoOpBuySurfClick : Function1<Subscription, Unit> {
    override fun invoke(subscription: Subscription) {}
}
