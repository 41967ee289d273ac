/*
 * Shows the cancel-subscription screen and swaps between a confirmation view and a progress view,
 * driven by the view model's cancelResult flow. While that result is null, the user sees a
 * scrollable header and body, plus two buttons: one sends the subscription to
 * onClickCancelSubscription and the other calls navigateClose. Once a result arrives, its status
 * picks a loading, success or failure progress state. A remembered boolean, set by the failure
 * button and cleared by the dialog's dismiss, decides whether the call-support dialog is shown.
 */
package com.fennerel.app.views.subscription_details.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.fennerel.app.v2.R
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.CallSupportAlertDialog
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.mockSubscriptionBroadband
import com.fennerel.repository.utils.DataStatus

@Composable
fun CancelSubscriptionContent(
    subscription: Subscription,
    viewModel: CancelSubscriptionViewModel,
    onCallSupportNativePhoneApp: () -> Unit
) {
    // Held in remember so the flag survives recomposition; only the failure button sets it to true
    // and only onDismiss sets it back to false.
    val showDialog = remember {
        mutableStateOf(false)
    }

    // The initial null means the confirmation view shows before the flow first emits; the two
    // visibility blocks below use opposite conditions on this value.
    val cancelResult by viewModel.cancelResult.collectAsState(initial = null)
    FadeAnimatedVisibility(visible = cancelResult == null) {
        // Filling the height lets the list sit at the top while the button column is pinned to the
        // bottom of the same box.
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                // The subscription must have a non-null displayName here, because the !! throws
                // otherwise.
                ListHeader(
                    text = cmsString(
                        R.string.subscription_details_cancel_service_list_header_android,
                        subscription.displayName!!
                    )
                )

                GroupRow(pos = Pos.SINGLE, content = CancelSubscriptionContentSingletons.cancelServiceListBody)
            }

            // Aligned to the bottom of the box, so the buttons stay in place while the list above
            // scrolls on its own.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The result of this call comes back through cancelResult, which hides this whole
                // block once it becomes non-null.
                FennerelComposeButton(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    text = cmsString(R.string.subscription_details_cancel_service_main_button),
                    onClick = { viewModel.onClickCancelSubscription(subscription) },
                    style = ButtonStyle.FennerelButtonFilledPurple
                )

                Space(16)

                FennerelComposeButton(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    text = cmsString(R.string.cancel),
                    onClick = { viewModel.navigateClose() },
                    style = ButtonStyle.FennerelButtonNotFilled
                )
            }
        }
    }

    FadeAnimatedVisibility(visible = cancelResult != null) {
        // The !! relies on this block's visibility condition; for example, a LOADING status maps
        // to the loading animation with the cancelling title and no subtitle.
        val progressState = when (cancelResult!!.status) {
            DataStatus.LOADING -> {
                ProgressState(
                    animationState = ProgressAnimationState.Loading,
                    title = cmsString(R.string.subscription_details_cancel_service_cancelling_title),
                )
            }
            DataStatus.SUCCESS -> {
                ProgressState(
                    animationState = ProgressAnimationState.Success,
                    title = cmsString(R.string.subscription_details_cancel_service_cancelled_title),
                    subtitle = cmsString(R.string.subscription_details_cancel_service_cancelled_body),
                )
            }
            // Only the failure state gets a button, and it opens the support dialog instead of
            // retrying the cancellation.
            DataStatus.ERROR -> {
                ProgressState(
                    animationState = ProgressAnimationState.Failure,
                    title = cmsString(R.string.general_error_unknown_error),
                    subtitle = cmsString(R.string.subscription_details_cancel_service_error_body),
                    onClickButton = remember(showDialog) { { showDialog.value = true } },
                    buttonText = cmsString(R.string.subscription_details_cancel_subscription_error_button),
                    buttonStyle = ButtonStyle.FennerelButtonFilledPurple,
                    buttonIconRes = R.drawable.ic_phone,
                )
            }
        }
        ProgressViewCompose(
            state = progressState,
        )
    }

    // Remembered and keyed on the same state object, so one lambda instance is passed to the
    // dialog across recompositions.
    val onDismiss = remember(showDialog) {
        { showDialog.value = false }
    }

    // Placed outside both visibility blocks so it can overlay whichever view is showing; the
    // call-support action is passed through unchanged.
    CallSupportAlertDialog(
        showAlertDialogState = showDialog.value,
        onClickCallSupport = onCallSupportNativePhoneApp,
        onDismiss = onDismiss
    )
}

@Composable
@Preview
private fun preview() {
    // The preview uses a mock broadband subscription and a view model from the default viewModel()
    // factory.
    val sub =
        mockSubscriptionBroadband()

    CancelSubscriptionContent(
        subscription = sub,
        viewModel = viewModel(),
        onCallSupportNativePhoneApp = {}
    )
}
