package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import com.fennerel.repository.utils.Data
import unnamed.mockBenefitMobileBroadband
import unnamed.mockBenefits_0_active_2_inactive

/**
 * Error state carrying an IllegalStateException; the other arguments match lambdas 7 and 8,
 * including the !! on benefits.
 */
@Suppress("ClassName")
val `BenefitsActivateContentLambda-9`: @Composable () -> Unit = {
    _BenefitsActivateContent(benefit = mockBenefitMobileBroadband(),
                             data = Data.error(IllegalStateException()),
                             benefits = mockBenefits_0_active_2_inactive().benefits!!,
                             hasFamily = false,
                             navigateToFragmentDirection = BenefitsActivateContentLambda9Navigate,
                             onLinkClick = BenefitsActivateContentLambda9Link)
}
