/*
 * Shows the progress of a benefit activation transaction as a single progress view. The stateful
 * wrapper collects the view model's transaction flow and passes the current value, plus a close
 * callback, to the stateless content. The content picks the progress state from the data status.
 * Success and error each get a result animation, CMS-backed title and subtitle texts, and a close
 * button. Loading gets only the loading animation.
 */
package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.tooling.preview.Preview

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

@Composable
fun BenefitsTransactionContent(viewModel: BenefitsTransactionViewModel) {
    // Data.loading() is the initial value, so the loading animation shows until the flow emits.
    val progressState = viewModel.transactionFlow.collectAsState(Data.loading()).value

    _BenefitsTransactionContent(
        data = progressState,
        onButtonClick = {
            viewModel.navigateClose()
        },
    )
}

@Composable
fun _BenefitsTransactionContent(
    data: Data<Unit>,
    onButtonClick: () -> Unit,
) {
    ProgressViewCompose(
        state = when(data.status) {
            DataStatus.SUCCESS -> ProgressState(
                animationState = ProgressAnimationState.Success,
                title = cmsString(R.string.benefits_activating_transaction_success_title),
                subtitle = cmsString(R.string.benefits_activating_transaction_success_subtitle),
                buttonText = cmsString(R.string.general_v1_success_view_close_button),
                onClickButton = onButtonClick
            )
            DataStatus.ERROR -> ProgressState(
                animationState = ProgressAnimationState.Failure,
                title = cmsString(R.string.benefits_order_error),
                subtitle = cmsString(R.string.general_error_unknown_error_please_retry),
                buttonText = cmsString(R.string.general_v1_error_view_close_button),
                onClickButton = onButtonClick
            )
            // Only the animation is set here, so the other ProgressState fields keep their
            // defaults.
            DataStatus.LOADING -> ProgressState(
                animationState = ProgressAnimationState.Loading
            )
        }
    )
}

/**
 * The preview renders the success state with a no-op button.
 */
@Preview
@Composable
private fun preview_deliverable(
) {
    _BenefitsTransactionContent(
        data = Data.success(),
        onButtonClick = {}
    )
}
