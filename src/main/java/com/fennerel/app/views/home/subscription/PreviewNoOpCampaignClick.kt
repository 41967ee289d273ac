/*
 * Accepts a BaseCampaignItem and returns at once; as a data object, every reference is the same
 * equal instance.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.BaseCampaignItem

@Suppress("ClassName")
private data object PreviewNoOpCampaignClick : Function1<BaseCampaignItem, Unit> {
    override fun invoke(campaign: BaseCampaignItem) {}
}
