/*
 * Singleton one-argument function over BaseCampaignItem whose invoke body is empty, so calls have
 * no effect.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.BaseCampaignItem

@Suppress("ClassName")
private data object PreviewNoOpCampaignShown : Function1<BaseCampaignItem, Unit> {
    override fun invoke(campaign: BaseCampaignItem) {}
}
