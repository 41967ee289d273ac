/*
 * Shows the benefits tab in the Compose preview in four states built from mock data. Each preview
 * wraps a benefits result and a campaigns result in BenefitsContent and passes _BenefitsTabContent
 * the same mock video repository, no-op lambdas, null and true, so only the content differs
 * between them.
 */
@file:JvmName("ComposableSingletonsBenefitsTabContentPreviews")

package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.app.data.repository.createMockVideoRepository2
import com.fennerel.app.views.campaign.compose.mockCampaign
import com.fennerel.domain.api.MediaType
import com.fennerel.repository.utils.Data
import unnamed.mockBenefits_0_active_2_inactive_processing
import unnamed.mockBenefits_1_active
import unnamed.mockBenefits_1_active_2_inactive

@Composable
@Preview(showBackground = true)
private fun Preview_0_Active_2_Inactive_Processing() {
  _BenefitsTabContent(
    BenefitsTabViewModel.BenefitsContent(
      Data.success(mockBenefits_0_active_2_inactive_processing()),
      Data.success(emptyList()),
    ),
    createMockVideoRepository2(),
    {},
    null,
    {},
    {},
    true,
  )
}

@Composable
@Preview(showBackground = true)
private fun Preview_Loading() {
  // Data.loading() for the benefits shows the tab before its benefits have arrived, while the
  // campaigns are already an empty success.
  _BenefitsTabContent(
    BenefitsTabViewModel.BenefitsContent(
      Data.loading(),
      Data.success(emptyList()),
    ),
    createMockVideoRepository2(),
    {},
    null,
    {},
    {},
    true,
  )
}

@Composable
@Preview(showBackground = true)
private fun Preview_1_Active_2_Inactive() {
  _BenefitsTabContent(
    BenefitsTabViewModel.BenefitsContent(
      Data.success(mockBenefits_1_active_2_inactive()),
      Data.success(emptyList()),
    ),
    createMockVideoRepository2(),
    {},
    null,
    {},
    {},
    true,
  )
}

@Composable
@Preview(showBackground = true)
private fun Preview_1_Active() {
  // The only preview with a campaign: one mock campaign of MediaType.LARGE_IMAGE shown beside the
  // benefits.
  _BenefitsTabContent(
    BenefitsTabViewModel.BenefitsContent(
      Data.success(mockBenefits_1_active()),
      Data.success(listOf(mockCampaign(1, MediaType.LARGE_IMAGE))),
    ),
    createMockVideoRepository2(),
    {},
    null,
    {},
    {},
    true,
  )
}
