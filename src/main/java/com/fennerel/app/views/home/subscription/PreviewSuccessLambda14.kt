package com.fennerel.app.views.home.subscription

import com.fennerel.domain.BaseCampaignItem

/**
 * Ignores the campaign item passed in and returns Unit with no side effects.
 */
@Suppress("ClassName")
private data object PreviewSuccessLambda14 : Function1<BaseCampaignItem, Unit> {
    override fun invoke(p1: BaseCampaignItem) {}
}
