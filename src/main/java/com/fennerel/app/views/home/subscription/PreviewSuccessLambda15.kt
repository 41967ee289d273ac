package com.fennerel.app.views.home.subscription

import com.fennerel.domain.BaseCampaignItem

/**
 * Discards the campaign item; calling it any number of times changes nothing.
 */
@Suppress("ClassName")
private data object PreviewSuccessLambda15 : Function1<BaseCampaignItem, Unit> {
    override fun invoke(p1: BaseCampaignItem) {}
}
