/*
 * Three-argument singleton function taking a Subscription plus a nullable Usage and SimCard; it
 * ignores all three, null or not, and does nothing.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.Usage
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription

@Suppress("ClassName")
private data object PreviewNoOpSubscriptionCardClick : Function3<Subscription, Usage?, SimCard?, Unit> {
    override fun invoke(
        subscription: Subscription,
        usage: Usage?,
        simCard: SimCard?,
    ) {}
}
