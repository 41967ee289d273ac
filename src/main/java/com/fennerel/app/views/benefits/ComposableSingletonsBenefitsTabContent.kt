/*
 * Holds composable lambdas as fields of one object, so each lambda is created once and reused.
 * Each preview renders _BenefitsTabContent from a BenefitsContent whose two Data values both
 * succeed: the first holds a mock benefits list and the second is empty. Each preview also passes
 * a mock video repository.
 */
package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import com.fennerel.app.data.repository.createMockVideoRepository2
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.repository.utils.Data
import unnamed.mockBenefits_1_active_2_family
import unnamed.mockBenefits_1_active_2_inactive
import unnamed.mockBenefits_1_active_2_inactive_cannot_change

object ComposableSingletonsBenefitsTabContent {
  /**
   * Resolves the title through cmsString from a resource id, then passes the text to HeaderText.
   */
  val familyHeader: @Composable () -> Unit = {
    HeaderText(cmsString(R.string.benefits_header_family_title))
  }

  /**
   * The third, fifth and sixth arguments are empty lambdas, so interactions in this preview do
   * nothing.
   */
  val oneActiveTwoInactivePreview: @Composable () -> Unit = {
    _BenefitsTabContent(BenefitsTabViewModel.BenefitsContent(Data.success(mockBenefits_1_active_2_inactive()), Data.success(listOf())), createMockVideoRepository2(), {  }, null, {  }, {  }, true)
  }

  /**
   * Same call shape as the preview above, with the family mock list in the first Data.
   */
  val oneActiveTwoFamilyPreview: @Composable () -> Unit = {
    _BenefitsTabContent(BenefitsTabViewModel.BenefitsContent(Data.success(mockBenefits_1_active_2_family()), Data.success(listOf())), createMockVideoRepository2(), {  }, null, {  }, {  }, true)
  }

  /**
   * Differs from oneActiveTwoInactivePreview only in the mock benefits list.
   */
  val oneActiveTwoInactiveCannotChangePreview: @Composable () -> Unit = {
    _BenefitsTabContent(BenefitsTabViewModel.BenefitsContent(Data.success(mockBenefits_1_active_2_inactive_cannot_change()), Data.success(listOf())), createMockVideoRepository2(), {  }, null, {  }, {  }, true)
  }

  /**
   * Same data as oneActiveTwoInactivePreview, but callbacks are shared singleton objects.
   */
  val oneActiveTwoInactiveSharedCallbacksPreview: @Composable () -> Unit = {
    _BenefitsTabContent(BenefitsTabViewModel.BenefitsContent(Data.success(mockBenefits_1_active_2_inactive()), Data.success(listOf())), createMockVideoRepository2(), PreviewBenefitsTabNavigation, null, PreviewBenefitsTabCampaignClick, PreviewBenefitsTabLoadLinkKey, true)
  }
}
