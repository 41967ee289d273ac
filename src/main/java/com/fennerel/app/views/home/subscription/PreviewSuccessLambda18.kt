package com.fennerel.app.views.home.subscription

import com.fennerel.domain.api.Subscription

/**
 * Ignores the subscription; one shared instance with no fields to change.
 */
@Suppress("ClassName")
private data object PreviewSuccessLambda18 : Function1<Subscription, Unit> {
    override fun invoke(p1: Subscription) {}
}
