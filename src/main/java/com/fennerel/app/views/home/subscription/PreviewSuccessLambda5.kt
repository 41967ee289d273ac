package com.fennerel.app.views.home.subscription

import com.fennerel.domain.Usage
import com.fennerel.domain.api.Subscription

/**
 * Ignores the subscription and the non-null usage; calling it has no effect.
 */
@Suppress("ClassName")
private data object PreviewSuccessLambda5 : Function2<Subscription, Usage, Unit> {
    override fun invoke(
        p1: Subscription,
        p2: Usage,
    ) {}
}
