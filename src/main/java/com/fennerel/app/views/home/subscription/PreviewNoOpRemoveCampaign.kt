/*
 * Accepts a BaseCampaignItem and ignores it; calling invoke changes nothing and returns Unit.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.BaseCampaignItem

@Suppress("ClassName")
private data object PreviewNoOpRemoveCampaign : Function1<BaseCampaignItem, Unit> {
    override fun invoke(campaign: BaseCampaignItem) {}
}
