/*
 * Shows the progress screen for ordering a physical SIM, driven by the result of the order
 * transaction. The stateful wrapper collects the view model's result flow as Compose state and
 * passes the current value to a stateless composable. That composable maps the status to a header,
 * body, button text and animation, and renders them through ProgressViewCompose. The button
 * callback leads back to the view model's onFinishClicked.
 */
package com.fennerel.app.views.subscription_details.order_sim

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import com.fennerel.app.v2.R
import com.fennerel.commonCore.Tuple4
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

import retrofit2.HttpException

@SuppressLint("FlowOperatorInvokedInComposition")
@Composable
fun OrderPhysicalSimTransitionComposable(viewModel: OrderPhysicalSimTransitionViewModel) {
    // The initial value is loading, so the first frame shows the loading animation before the flow
    // emits anything.
    val tx = viewModel.transactionResult.collectAsState(initial = Data.loading())
    _OrderPhysicalSimTransitionComposable(tx.value) {
        viewModel.onFinishClicked()
    }
}

@Composable
fun _OrderPhysicalSimTransitionComposable(
    transaction: Data<Unit>,
    onClick: () -> Unit
) {

    // The when covers every DataStatus. Each branch builds a Tuple4, which is destructured into
    // the four values that ProgressState needs.
    val (header, body, buttonText, animation) = when (transaction.status) {
        DataStatus.SUCCESS -> {
            Tuple4(
                cmsString(R.string.order_physical_sim_progress_success_title),
                cmsString(R.string.order_physical_sim_progress_success_text),
                cmsString(R.string.order_physical_sim_progress_success_button),
                ProgressAnimationState.Success
            )
        }

        DataStatus.ERROR -> {

            // as? gives null for any error that is not an HttpException. null?.code() is then
            // null, which is not equal to 489, so such errors fall to the general failure texts.
            val httpError = transaction.error as? HttpException
            // Only HTTP status 489 selects the ordered-failure strings. Every other HTTP code uses
            // the general failure strings.
            if (httpError?.code() == 489) {
                Tuple4(
                    cmsString(R.string.order_physical_sim_progress_failure_ordered_title),
                    cmsString(R.string.order_physical_sim_progress_failure_ordered_text),
                    cmsString(R.string.close),
                    ProgressAnimationState.Failure
                )
            } else {
                Tuple4(
                    cmsString(R.string.order_physical_sim_progress_failure_general_title),
                    cmsString(R.string.order_physical_sim_progress_failure_general_text),
                    cmsString(R.string.close),
                    ProgressAnimationState.Failure
                )
            }
        }

        DataStatus.LOADING -> {
            // While loading there is no header, body or button text; only the animation is shown.
            Tuple4(null, null, null, ProgressAnimationState.Loading)
        }
    }

    ProgressViewCompose(
        ProgressState(
            animation,
            header,
            body,
            buttonText = buttonText,
            onClickButton = { onClick() }
        )
    )
}
