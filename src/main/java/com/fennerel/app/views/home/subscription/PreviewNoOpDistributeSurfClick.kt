/*
 * Two-argument singleton function that receives a Subscription and a Usage, ignores both and does
 * nothing.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.Usage
import com.fennerel.domain.api.Subscription

@Suppress("ClassName")
private data object PreviewNoOpDistributeSurfClick : Function2<Subscription, Usage, Unit> {
    override fun invoke(
        subscription: Subscription,
        usage: Usage,
    ) {}
}
