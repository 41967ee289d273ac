/*
 * Shows the outcome of a TV package purchase as one full-screen progress view, whose state comes
 * from the view model's transaction flow. The public composable collects that flow and passes each
 * value to a stateless renderer. The renderer picks a loading, success or error presentation from
 * the status. The success and error buttons call back into the view model to close the screen.
 * Previews drive the renderer directly with fixed data, one per outcome.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.HttpException
import retrofit2.Response

@Composable
fun SellTvPackageTransactionContent(viewModel: SellTvPackageTransactionViewModel) {
    // Starts from Data.loading(), so the loading view shows until the flow emits its first value.
    val data by viewModel.transactionFlow.collectAsState(Data.loading())
    // The trailing lambda becomes onButtonClick, so whichever close button is visible calls
    // navigateClose.
    _SellTvPackageTransactionContent(data) {
        viewModel.navigateClose()
    }
}

/**
 * Takes the state as a plain Data value, with no view model, which is what lets the previews below
 * render each branch.
 */
@Composable
fun _SellTvPackageTransactionContent(data: Data<Unit>, onButtonClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Any status other than these three falls to the empty else branch and draws nothing
            // inside the column.
            when (data.status) {
                DataStatus.SUCCESS -> {
                    ProgressViewCompose(
                        state = ProgressState(
                            animationState = ProgressAnimationState.Success,
                            title = cmsString(R.string.shop_tvpackages_buy_success_title),
                            subtitle = cmsString(R.string.shop_tvpackages_buy_success_body),
                            buttonText = cmsString(R.string.general_v1_success_view_close_button),
                            onClickButton = onButtonClick
                        ),
                        testTag = "SuccessState"
                    )
                }

                DataStatus.ERROR -> {
                    // HTTP 487 shows the order failure message, any other error shows the package as not available
                    val error = with(data.requireError()) {
                        // The receiver is smart-cast to HttpException before code() is read, so
                        // any other throwable goes to the else branch. Each Triple holds title,
                        // body and animation, in that order.
                        if (this is HttpException && this.code() == 487) {
                            Triple(
                                cmsString(R.string.shop_tvpackages_order_fail_title),
                                cmsString(R.string.shop_order_error_credit_check_rejection),
                                ProgressAnimationState.Failure
                            )
                        } else {
                            Triple(
                                cmsString(R.string.shop_tvpackages_not_available_title),
                                cmsString(R.string.shop_tvpackages_not_available_body),
                                ProgressAnimationState.Icon(R.drawable.ic_alert_circle_outline)
                            )
                        }
                    }

                    // Repeats the outer column's full-size centring around the error view.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        ProgressViewCompose(
                            state = ProgressState(
                                animationState = error.third,
                                title = error.first,
                                subtitle = error.second,
                                buttonText = cmsString(R.string.general_v1_error_view_close_button),
                                onClickButton = onButtonClick
                            ),
                            testTag = "ErrorState"
                        )
                    }
                }

                // Sets only the animation, so this view gets no title, subtitle or button from
                // here, and no close callback.
                DataStatus.LOADING -> {
                    ProgressViewCompose(
                        state = ProgressState(
                            animationState = ProgressAnimationState.Loading,
                        )
                    )
                }

                else -> {}
            }
        }
    }
}

// region ===================== Previews

@Preview
@Composable
private fun preview_SellTvPackageTransactionContent_Success() {
    // Renders the success branch. The empty lambda ignores the button click.
    _SellTvPackageTransactionContent(data = Data.success(Unit)) {}
}

@Preview
@Composable
private fun preview_SellTvPackageTransactionContent_Error487() {
    // Wraps code 487 and an empty body in an HttpException, which takes the order failure branch
    // with the credit check message.
    _SellTvPackageTransactionContent(
        data = Data.error(
            HttpException(
                Response.error<Any>(
                    487, "".toResponseBody()
                )
            )
        )
    ) {}
}

@Preview
@Composable
private fun preview_SellTvPackageTransactionContent_Error() {
    // A plain Error is not an HttpException, so this preview shows the not-available branch with
    // the alert icon.
    _SellTvPackageTransactionContent(data = Data.error(Error())) {}
}

// endregion ======================
