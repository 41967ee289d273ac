/*
 * Shows the outcome of an eSIM QR order. The stateful entry point collects the order-result flow
 * and an error-code flow into Compose state, then passes them to a stateless renderer. That
 * renderer shows one of two things: the QR code with the subscription's name and number when the
 * result succeeded, or a progress view in its loading or failure form. The failure wording depends
 * on the current error code. Completion and error analytics are sent from effects keyed on the
 * result, and a preview renders the QR layout with no data.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.qr

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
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
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.api.EsimResp
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.getDisplayNumber
import com.fennerel.domain.api.getNameOrID
import com.fennerel.remote.interceptor.ErrorCodeResultLiveData
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun DisplayQRContent(
    flow: SharedFlow<Data<EsimResp>>,
    subscription: Subscription,
    onButtonClick: () -> Unit,
    tracker: AnalyticService,
    errorCodeResultLiveData: ErrorCodeResultLiveData,
    onCloseButtonClicked: () -> Unit,
) {
    // Until the flow emits, the initial loading value drives the screen, so the spinner branch is
    // shown first.
    val data by flow.collectAsState(initial = Data.loading())

    // The error code is passed as a State rather than its value, so it is only read inside the
    // failure branch. Its initial code 0 does not match 484, so failures show the generic text
    // until a matching code arrives.
    _DisplayQRContent(
        data = data,
        errorCode = errorCodeResultLiveData.result.collectAsState(initial = ErrorCodeResult(0)),
        subscription = subscription,
        onButtonClick = onButtonClick,
        tracker = tracker,
        onCloseButtonClicked = onCloseButtonClicked,
    )
}

@Composable
fun _DisplayQRContent(
    data: Data<EsimResp>,
    errorCode: State<ErrorCodeResult>,
    subscription: Subscription,
    onButtonClick: () -> Unit,
    tracker: AnalyticService?,
    onCloseButtonClicked: () -> Unit,
) {
    // This condition and the `if` below are complementary, so only one of the two branches is
    // asked to be visible for a given result.
    FadeAnimatedVisibility(visible = data.isSuccess()) {
        val response = data.requireSuccess()
        DisplayQR(response, subscription) { onButtonClick() }

        // These events are sent once when this block enters composition or the result changes,
        // not on every recomposition.
        LaunchedEffect(data) {
            // With a null tracker this event is skipped. The event below is still sent, because it
            // goes through its own send() and needs no tracker.
            tracker?.let {
                OrderSimEvents.orderSimCompleted(OrderSimEvents.Kind.QR).sendTo(tracker)
            }

            SubscriptionEvents.orderSim(SubscriptionEvents.SimCardType.e_sim_other_phone).send()
        }
    }
    if (!data.isSuccess()) {
        // Any status other than LOADING that is not a success is tagged "error", so tests can tell
        // the two non-success states apart.
        val testTag = if (data.status == DataStatus.LOADING) {
            "loading"
        } else {
            "error"
        }
        FadeAnimatedVisibility(visible = true, modifier = Modifier.testTag(testTag)) {
            // The loading state carries no title or button. Only the failure state below gets text
            // and a close action.
            val state = if (data.status == DataStatus.LOADING) {
                ProgressState(animationState = ProgressAnimationState.Loading)
            } else {
                // Keyed on the result, so the error event is sent once for each distinct error
                // result, not on every recomposition. The message comes from requireError(), which
                // this branch reaches only when the status is neither success nor loading.
                LaunchedEffect(data) {
                    tracker?.let {
                        OrderSimEvents.orderSimError(data.requireError().message).sendTo(tracker)
                    }
                }
                // 484: an eSIM order is already being processed
                val isAlreadyProcessing = errorCode.value.errorCode == 484
                // Both failure variants share the close button, which only forwards to
                // onCloseButtonClicked.
                ProgressState(
                    animationState = ProgressAnimationState.Failure,
                    title = cmsString(
                        if (isAlreadyProcessing)
                            R.string.order_esim_already_processing_error_title
                        else
                            R.string.general_error_unknown_error
                    ),
                    subtitle = cmsString(
                        if (isAlreadyProcessing)
                            R.string.order_esim_already_processing_error_body
                        else
                            R.string.order_esim_qr_error
                    ),
                    buttonText = cmsString(R.string.general_v1_error_view_close_button),
                    onClickButton = { onCloseButtonClicked() }
                )
            }
            // One view renders both the loading and failure states; only the state object differs.
            ProgressViewCompose(state = state)
        }
    }
}

/**
 * Both arguments are nullable so the layout can render without data. A null response gives the
 * image a null model, and a null subscription yields empty name and number texts.
 */
@Composable
fun DisplayQR(resp: EsimResp?, subscription: Subscription?, onButtonClick: () -> Unit = {}) {
    // The Box stacks the scrolling column and the button, so the button stays pinned at the bottom
    // while the content scrolls beneath it.
    Box(
        Modifier
            .fillMaxHeight()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .testTag("success")
    ) {
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
        ) {
            ListHeader(cmsString(R.string.order_esim_qr_headline))

            GroupRow(pos = Pos.SINGLE) {
            }

            Spacer(Modifier.height(16.dp))

            GroupRow(modifier = Modifier.fillMaxWidth(), pos = Pos.SINGLE) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 24.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The QR image is loaded from the response's URL into a fixed 250 by 250
                        // dp area, with a circular spinner shown while it loads.
                        SubcomposeAsyncImage(
                            model = resp?.config?.qrCodeURL,
                            contentDescription = "QR code",
                            modifier = Modifier
                                .height(250.dp)
                                .width(250.dp),
                            loading = { CircularProgressIndicator() }
                        )
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(ComposeTheme.colors.backgroundColor)
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The name falls back in order: displayName, then getNameOrID(), then
                            // an empty string when there is no subscription.
                            Text(
                                text = subscription?.displayName ?: subscription?.getNameOrID() ?: "",
                                modifier = Modifier.padding(bottom = 2.dp, top = 8.dp),
                                style = ComposeTheme.typography.subtitle1
                            )
                            BodyText(
                                text = subscription?.getDisplayNumber() ?: "",
                                modifier = Modifier.padding(top = 2.dp, bottom = 8.dp)
                            )
                        }
                    }
                }
            }
            // This space at the end of the scrolled content lets the last card scroll clear of the
            // button drawn over the column.
            Spacer(Modifier.height(84.dp))
        }
        // Declared after the Column, so it is drawn on top of it, aligned to the bottom centre of
        // the Box.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            text = cmsString(R.string.order_esim_qr_button),
            onClick = { onButtonClick() }
        )
    }
}

@Preview(name = "DisplayQR")
@Composable
fun previewComponentDisplayQR() {
    // Renders the layout with null data, so the preview shows the headline and button with empty
    // name and number fields and no QR model.
    return DisplayQR(null, null) {}
}
