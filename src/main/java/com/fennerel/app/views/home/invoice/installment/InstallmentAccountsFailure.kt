/*
 * Shows the error state of the installment accounts view: a progress view in its failure
 * animation, titled with cmsString text for the general_error_occurred resource.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * The AnimatedVisibilityScope receiver means it can only be called inside an animated visibility
 * block.
 */
@Composable
fun AnimatedVisibilityScope.InstallmentAccountsFailure() {
    ProgressViewCompose(
        ProgressState(
            animationState = ProgressAnimationState.Failure,
            title = cmsString(R.string.general_error_occurred)
        )
    )
}
