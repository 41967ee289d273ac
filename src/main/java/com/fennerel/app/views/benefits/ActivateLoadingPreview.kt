package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import com.fennerel.repository.utils.Data
import unnamed.mockBenefitMobileBroadband
import unnamed.mockBenefits_0_active_2_inactive

/**
 * Loading state; apart from data, the arguments match activateOtherBenefitPreview and activateErrorPreview. The !! needs a non-null
 * mock benefit list.
 */
@Suppress("ClassName")
val activateLoadingPreview: @Composable () -> Unit = {
    _BenefitsActivateContent(benefit = mockBenefitMobileBroadband(),
                             data = Data.loading(),
                             benefits = mockBenefits_0_active_2_inactive().benefits!!,
                             hasFamily = false,
                             navigateToFragmentDirection = PreviewActivateLoadingNavigation,
                             onLinkClick = PreviewActivateLoadingLink)
}
