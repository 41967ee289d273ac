/*
 * Shows the outcome of generating a new public wifi password as a loading, success or failure
 * progress screen. The public composable collects the view model's generatePasswordFlow and passes
 * each value to the stateless variant, which maps its status to a ProgressState for
 * ProgressViewCompose. On success and on error, the close button calls navigateClose on the view
 * model. The previews call the stateless variant directly with fixed data.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.IconState
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.api.NewPassword
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

@Composable
fun PublicWifiGeneratePasswordContent(
    viewModel: PublicWifiGeneratePasswordViewModel,
    onCopy: (password: String?) -> Unit
) {

    // Starting from Data.loading() means the first frame shows the spinner state before the flow
    // emits anything.
    val data = viewModel.generatePasswordFlow.collectAsState(Data.loading())

    _PublicWifiGeneratePasswordContent(
        data = data.value,
        onButtonClick = { viewModel.navigateClose() },
        onCopy = onCopy
    )
}

@Composable
fun _PublicWifiGeneratePasswordContent(
    data: Data<NewPassword>,
    onButtonClick: () -> Unit,
    onCopy: (password: String?) -> Unit
) {
    val state = when (data.status) {
        // This branch runs during composition, so onCopy is called again on every recomposition
        // that sees a success value, with null if no payload is present.
        DataStatus.SUCCESS -> {
            // Hand the new password to the caller before showing it
            onCopy(data.data?.password)
            ProgressState(
                ProgressAnimationState.Success,
                buildAnnotatedString {
                    // The result is flattened to plain text: the title, a line break, then the
                    // password, or an empty second line when data is null.
                    append(cmsString(R.string.subscription_details_public_wifi_reset_password_success_title))
                    appendLine()
                    append(data.data?.password ?: "")
                }.text,
                cmsString(R.string.subscription_details_public_wifi_reset_password_success_subtitle),
                buttonText = cmsString(R.string.general_v1_success_view_close_button),
                iconState = IconState.INFO,
                onClickButton = onButtonClick
            )
        }
        // The throwable is not read here, so every error shows the same generic message.
        DataStatus.ERROR -> ProgressState(
            ProgressAnimationState.Failure,
            cmsString(R.string.general_error_unknown_error),
            cmsString(R.string.general_error_try_again),
            buttonText = cmsString(R.string.general_v1_error_view_close_button),
            onClickButton = onButtonClick
        )
        // Loading gets no title, subtitle or button.
        DataStatus.LOADING -> ProgressState(
            ProgressAnimationState.Loading,
        )
    }
    ProgressViewCompose(state = state)
}

@Preview(showSystemUi = true)
@Composable
private fun preview_success() {
    _PublicWifiGeneratePasswordContent(
        data = Data.success(),
        onButtonClick = { },
        onCopy = { }
    )
}

@Preview(showSystemUi = true)
@Composable
private fun preview_error() {
    _PublicWifiGeneratePasswordContent(
        data = Data.error(Throwable()),
        onButtonClick = { },
        onCopy = { }
    )
}
