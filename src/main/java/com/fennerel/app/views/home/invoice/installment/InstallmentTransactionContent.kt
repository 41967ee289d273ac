/*
 * Shows the result of an installment-plan request as a progress screen. The stateful entry
 * collects the view model's transaction flow and passes each emitted Data to a stateless
 * composable. That composable maps the status to a loading, success or failure ProgressState. The
 * success and failure states both show a button that calls the caller's close callback. The
 * previews call the stateless composable directly with fixed Data values.
 */
package com.fennerel.app.views.home.invoice.installment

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
import okhttp3.ResponseBody
import retrofit2.Response

@Composable
fun InstallmentTransactionContent(
    viewModel: InstallmentTransactionViewModel,
    onCloseClick: () -> Unit
) {
    // Starting from Data.loading() makes the first frame show the loading animation before the
    // flow emits; each later emission recomposes with the new status.
    val transactionData = viewModel.transactionFlow.collectAsState(initial = Data.loading()).value

    _InstallmentTransactionContent(
        data = transactionData,
        onCloseClick = onCloseClick
    )
}

@Composable
fun _InstallmentTransactionContent(
    data: Data<Response<ResponseBody?>>,
    onCloseClick: () -> Unit
) {
    // The when is used as a value, so it must cover every status with exactly one state.
    val state = when (data.status) {
        DataStatus.SUCCESS -> ProgressState(
            ProgressAnimationState.Success,
            title = cmsString(R.string.installmentplan_create_success_title),
            subtitle = cmsString(R.string.installmentplan_create_success_body),
            buttonText = cmsString(R.string.general_v1_success_view_close_button),
            onClickButton = { onCloseClick() }
        )

        // The error held by the Data is not read, so every failure shows the same generic retry
        // message.
        DataStatus.ERROR -> ProgressState(
            ProgressAnimationState.Failure,
            title = cmsString(R.string.general_error_occurred),
            subtitle = cmsString(R.string.general_error_unknown_error_please_retry),
            buttonText = cmsString(R.string.general_v1_error_view_close_button),
            onClickButton = { onCloseClick() }
        )

        DataStatus.LOADING -> {
            // The loading state has no button, so while the request runs the user can leave only
            // through the app bar's end icon.
            ProgressState(ProgressAnimationState.Loading)
        }
    }

    ProgressViewCompose(state = state)
}

/**
 * The previews skip the view model, so they can show a fixed status without a flow.
 */
@Preview
@Composable
fun Preview_Success() {
    _InstallmentTransactionContent(
        data = Data.success(),
        onCloseClick = {}
    )
}

@Preview
@Composable
fun Preview_Error() {
    _InstallmentTransactionContent(
        data = Data.error(Error()),
        onCloseClick = {}
    )
}
