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
    _BenefitsActivateContent(activeBenefit = mockBenefitMobileBroadband(),
                             data = Data.loading(),
                             allBenefits = mockBenefits_0_active_2_inactive().benefits!!,
                             showReferralFlow = false,
                             navigate = BenefitsActivateContentLambda8Navigate,
                             doLink = BenefitsActivateContentLambda8Link)
}
