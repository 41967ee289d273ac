/*
 * Shows the progress screen for activating a local eSIM, turning the activation result's status
 * into a loading, success or failure state. The stateful entry point collects the view model's
 * activation flow, the keep-awake flag and the shared error-code stream, then hands plain values
 * and callbacks to the stateless renderer. The previews call that renderer directly with a null
 * tracker. On success and on error an analytics event is sent at most once per saved screen state.
 * While loading, a switch lets the user change whether the screen is kept awake.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.OrderSimEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.events.SubscriptionEvents
import com.fennerel.app.v2.R
import com.fennerel.commonCore.ErrorCodeResult
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.api.Subscription
import com.fennerel.remote.interceptor.ErrorCodeResultLiveData
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

@Composable
fun LocalEsimActivateContent(
    viewModel: LocalEsimActivateViewModel,
    tracker: AnalyticService,
    subscription : Subscription,
    errorCodeResultLiveData : ErrorCodeResultLiveData,
) {
    // Starting from Data.loading() means the first frame already shows the loading state before
    // the flow emits anything.
    val activateEsim by viewModel.activateEsimFlow.collectAsState(Data.loading())
    // The switch reads as on until the view model emits its own value.
    val keepScreenAwake by viewModel.keepScreenAwake.collectAsState(true)
    // The error code is kept as a State rather than a delegated value, so it is read only inside
    // the error branch. Its initial code of 0 never matches the 484 check.
    val errorCode = errorCodeResultLiveData.result.collectAsState(ErrorCodeResult(0))

    _LocalEsimActivateContent(
        keepScreenAwake = keepScreenAwake,
        activateEsim = activateEsim,
        errorCode = errorCode,
        onClose = viewModel::navigateClose,
        onContinue = { viewModel.navigateToSuccessView(subscription) },
        tracker = tracker,
        onToggleKeepScreenAwake = viewModel::toggleKeepScreenAwake
    )
}

/**
 * Everything comes in as parameters, so this renders a given status without a view model; the
 * previews rely on that.
 */
@Composable
fun _LocalEsimActivateContent(
    keepScreenAwake: Boolean,
    activateEsim: Data<Unit>,
    errorCode : State<ErrorCodeResult>,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    tracker: AnalyticService?,
    onToggleKeepScreenAwake: (Boolean) -> Unit,
) {
    Box(Modifier
        .fillMaxHeight()
        .padding(horizontal = 16.dp)) {
        // The progress state is rebuilt from activateEsim.status on every recomposition, and
        // exactly one branch applies.
        ProgressViewCompose(
            state = when(activateEsim.status) {
                DataStatus.SUCCESS -> {
                    // rememberSaveable keeps the flag across activity recreation, so
                    // LaunchedEffect restarting on re-entry does not send the completion events
                    // twice.
                    var completionSent by rememberSaveable { mutableStateOf(false) }
                    LaunchedEffect(Unit) {
                        if (!completionSent) {
                            tracker?.let {
                                // The flag is set only inside tracker?.let. With a null tracker,
                                // as in the previews, neither event is sent (the
                                // SubscriptionEvents one included) and the flag stays false.
                                completionSent = true
                                OrderSimEvents.orderSimCompleted(OrderSimEvents.Kind.ESIM) sendTo it
                                SubscriptionEvents.orderSim(SubscriptionEvents.SimCardType.e_sim_this_phone).send()
                            }
                        }
                    }
                    ProgressState(
                        animationState = ProgressAnimationState.Icon(R.drawable.ic_airplane, shouldTint = true),
                        title = R.string.order_esim_airplane_mode_title.cmsString(),
                        subtitle = R.string.order_esim_airplane_mode_info.cmsString(),
                        buttonText = R.string.order_esim_airplane_mode_button.cmsString(),
                        onClickButton = onContinue
                    )
                }
                // The loading state has no button, so the user has nothing to act on until the
                // status changes.
                DataStatus.LOADING -> {
                    ProgressState(
                        animationState = ProgressAnimationState.Loading,
                        title = R.string.order_esim_order_loading_title.cmsString(),
                        subtitle = R.string.order_esim_order_loading_subtitle.cmsString(),
                    )
                }
                DataStatus.ERROR -> {
                    // This is a separate saveable flag from the success one, so the error event is
                    // also reported once per saved state.
                    var errorSent by rememberSaveable { mutableStateOf(false) }
                    LaunchedEffect(Unit) {
                        if (!errorSent) {
                            tracker?.let {
                                errorSent = true
                                // The event carries the message of the error stored in the failed
                                // result.
                                OrderSimEvents.orderSimError(activateEsim.requireError().message) sendTo it
                            }
                        }
                    }
                    // Only error code 484 switches to the already-processing title and body. Any
                    // other code uses the generic order-error text, including the initial 0 or a
                    // code left from an earlier call.
                    val isAlreadyProcessingError = errorCode.value.errorCode == 484

                    // Both error variants offer a single close button wired to onClose.
                    ProgressState(
                        animationState = ProgressAnimationState.Failure,
                        title = (if (isAlreadyProcessingError) R.string.order_esim_already_processing_error_title else R.string.order_esim_order_error_title).cmsString(),
                        subtitle = (if (isAlreadyProcessingError) R.string.order_esim_already_processing_error_body else R.string.order_esim_order_error_subtitle).cmsString(),
                        buttonText = R.string.close.cmsString(),
                        onClickButton = onClose
                    )
                }
            },
            centerContent = {
                FadeAnimatedVisibility(
                    visible = activateEsim.isLoading(),
                    modifier = Modifier.align(Alignment.Center)
                ) {
                    // The wrapping FadeAnimatedVisibility shows this row only while activateEsim
                    // is loading. It fades out once the status becomes success or error.
                    GroupRow(
                        modifier = Modifier.padding(top = 64.dp),
                        pos = Pos.SINGLE
                    ) {
                        Row {
                            // weight(1f) gives the label the remaining width, which pushes the
                            // switch to the row's end.
                            BodyText(
                                text = R.string.order_esim_keep_the_screen_awake.cmsString(),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 8.dp)
                            )
                            // The switch only reports the new value. Its checked position changes
                            // when the caller passes a new keepScreenAwake, which here comes from
                            // the view model's flow.
                            Switch(
                                checked = keepScreenAwake,
                                onCheckedChange = onToggleKeepScreenAwake
                            )
                        }
                    }
                }
            }
        )
    }
}

/**
 * Previews the loading state with the switch on. The trailing empty lambda fills
 * onToggleKeepScreenAwake, and mutableStateOf supplies the State the error parameter needs.
 */
@Composable
@Preview
fun _preview_loading() {
    val errorCode = rememberSaveable { mutableStateOf(ErrorCodeResult(0)) }

    ComposeTheme.FennerelMaterialTheme {
        _LocalEsimActivateContent(
            keepScreenAwake = true,
            activateEsim = Data.loading(),
            errorCode = errorCode,
            onClose = {},
            onContinue = {},
            tracker = null,
        ) {}
    }
}

/**
 * Same loading preview with keepScreenAwake false, showing the switch off.
 */
@Composable
@Preview
fun _preview_loading_screen_awake_false() {
    val errorCode = rememberSaveable { mutableStateOf(ErrorCodeResult(0)) }

    ComposeTheme.FennerelMaterialTheme {
        _LocalEsimActivateContent(
            keepScreenAwake = false,
            activateEsim = Data.loading(),
            errorCode = errorCode,
            onClose = {},
            onContinue = {},
            tracker = null,
        ) {}
    }
}

/**
 * Previews the success state. With tracker null, the launched effect sends no analytics.
 */
@Composable
@Preview
fun _preview_success() {
    val errorCode = rememberSaveable { mutableStateOf(ErrorCodeResult(0)) }

    ComposeTheme.FennerelMaterialTheme {
        _LocalEsimActivateContent(
            keepScreenAwake = true,
            activateEsim = Data.success(),
            errorCode = errorCode,
            onClose = {},
            onContinue = {},
            tracker = null,
        ) {}
    }
}

/**
 * Previews the failure state with a bare Exception and code 0, so the generic error title and
 * subtitle appear.
 */
@Composable
@Preview
fun _preview_failure() {
    val errorCode = rememberSaveable { mutableStateOf(ErrorCodeResult(0)) }

    ComposeTheme.FennerelMaterialTheme {
        _LocalEsimActivateContent(
            keepScreenAwake = true,
            activateEsim = Data.error(Exception()),
            errorCode = errorCode,
            onClose = {},
            onContinue = {},
            tracker = null,
        ) {}
    }
}
