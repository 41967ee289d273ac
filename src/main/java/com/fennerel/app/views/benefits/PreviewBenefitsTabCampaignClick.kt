/*
 * Ignores every BaseCampaignItem it receives; one shared instance serves as a no-op callback.
 */
package com.fennerel.app.views.benefits

import com.fennerel.domain.BaseCampaignItem

internal object PreviewBenefitsTabCampaignClick : Function1<BaseCampaignItem, Unit> {
  override fun invoke(it: BaseCampaignItem): Unit {
  }
}
