package com.fennerel.app.views.home.subscription

import com.fennerel.domain.api.Subscription

/**
 * Same signature as PreviewNoOpBuySurfClick: discards the subscription and returns Unit.
 */
@Suppress("ClassName")
private data object PreviewNoOpTopUpClick : Function1<Subscription, Unit> {
    override fun invoke(subscription: Subscription) {}
}
