package com.fennerel.app.views.home.subscription

import com.fennerel.domain.api.Subscription

/**
 * Same signature as PreviewSuccessLambda6: discards the subscription and returns Unit.
 */
@Suppress("ClassName")
private data object PreviewSuccessLambda7 : Function1<Subscription, Unit> {
    override fun invoke(p1: Subscription) {}
}
