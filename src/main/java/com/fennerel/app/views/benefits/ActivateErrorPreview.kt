package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import com.fennerel.repository.utils.Data
import unnamed.mockBenefitMobileBroadband
import unnamed.mockBenefits_0_active_2_inactive

/**
 * Error state carrying an IllegalStateException; the other arguments match activateOtherBenefitPreview and activateLoadingPreview,
 * including the !! on benefits.
 */
@Suppress("ClassName")
val activateErrorPreview: @Composable () -> Unit = {
    _BenefitsActivateContent(benefit = mockBenefitMobileBroadband(),
                             data = Data.error(IllegalStateException()),
                             benefits = mockBenefits_0_active_2_inactive().benefits!!,
                             hasFamily = false,
                             navigateToFragmentDirection = PreviewActivateErrorNavigation,
                             onLinkClick = PreviewActivateErrorLink)
}
