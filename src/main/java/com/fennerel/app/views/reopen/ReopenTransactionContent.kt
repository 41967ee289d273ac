/*
 * Shows the outcome of a reopen transaction as a full progress view. ReopenTransactionContent
 * collects the view model's transactionFlow as Compose state and passes each current Data value to
 * _ReopenTransactionContent. That function maps the status to a ProgressState. The error and
 * success states both show a close button that calls onCloseClick, while loading shows only the
 * animation.
 */
package com.fennerel.app.views.reopen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
fun ReopenTransactionContent(
    viewModel: ReopenTransactionViewModel,
    onCloseClick: () -> Unit
) {
    // Starting from Data.loading() means the loading animation shows until the flow emits its
    // first value.
    val reopenTransactionResponse = viewModel.transactionFlow.collectAsState(Data.loading())
    // The inner composable takes a plain Data value, so it renders from whatever status it is
    // handed, without a view model.
    _ReopenTransactionContent(reopenTransactionResponse.value, onCloseClick = onCloseClick)
}

@Composable
fun _ReopenTransactionContent(
    data: Data<Response<ResponseBody?>>,
    onCloseClick: () -> Unit
) {
    ProgressViewCompose(
        when (data.status) {
            DataStatus.ERROR -> ProgressState(
                animationState = ProgressAnimationState.Failure,
                title = cmsString(R.string.general_error_occurred),
                subtitle = cmsString(R.string.invoices_actions_check_invoice_loading_error_body),
                buttonText = cmsString(R.string.general_v1_error_view_close_button),
                onClickButton = { onCloseClick() }
            )

            // On success the response body is not read; only the status decides what is shown, and
            // there is no subtitle.
            DataStatus.SUCCESS -> ProgressState(
                animationState = ProgressAnimationState.Success,
                title = cmsString(R.string.reopen_success_title),
                buttonText = cmsString(R.string.general_v1_success_view_close_button),
                onClickButton = { onCloseClick() }
            )

            // Loading has no button, so the user cannot close this view until the flow reports
            // success or error.
            DataStatus.LOADING -> ProgressState(
                animationState = ProgressAnimationState.Loading
            )
        }
    )
}
