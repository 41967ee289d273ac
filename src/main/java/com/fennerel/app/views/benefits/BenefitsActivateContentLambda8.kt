package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import com.fennerel.repository.utils.Data
import unnamed.mockBenefitMobileBroadband
import unnamed.mockBenefits_0_active_2_inactive

/**
 * Loading state; apart from data, the arguments match lambdas 7 and 9. The !! needs a non-null
 * mock benefit list.
 */
@Suppress("ClassName")
val `BenefitsActivateContentLambda-8`: @Composable () -> Unit = {
    _BenefitsActivateContent(benefit = mockBenefitMobileBroadband(),
                             data = Data.loading(),
                             benefits = mockBenefits_0_active_2_inactive().benefits!!,
                             hasFamily = false,
                             navigateToFragmentDirection = BenefitsActivateContentLambda8Navigate,
                             onLinkClick = BenefitsActivateContentLambda8Link)
}
