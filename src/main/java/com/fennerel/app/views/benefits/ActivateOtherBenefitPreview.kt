/*
 * Renders the benefit-activation content in its success state with the OtherBenefit result, for a
 * mobile broadband mock benefit with hasFamily false and no-op navigation and link callbacks.
 */
package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import com.fennerel.repository.utils.Data
import unnamed.mockBenefitMobileBroadband
import unnamed.mockBenefits_0_active_2_inactive

/**
 * The !! throws at preview time if the mock list is null.
 */
@Suppress("ClassName")
val activateOtherBenefitPreview: @Composable () -> Unit = {
    _BenefitsActivateContent(benefit = mockBenefitMobileBroadband(),
                             data = Data.success(BenefitsActivateViewModel.ActivateBenefitData.OtherBenefit),
                             benefits = mockBenefits_0_active_2_inactive().benefits!!,
                             hasFamily = false,
                             navigateToFragmentDirection = PreviewActivateOtherBenefitNavigation,
                             onLinkClick = PreviewActivateOtherBenefitLink)
}
