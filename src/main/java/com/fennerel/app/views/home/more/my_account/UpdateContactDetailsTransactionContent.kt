/*
 * Shows the outcome of saving contact details as a progress screen. The wrapper collects the view
 * model's transaction result and passes it, with a close callback, to the content function. The
 * content function turns the status into a title, subtitle, button label and animation.
 */
package com.fennerel.app.views.home.more.my_account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.fennerel.app.v2.R
import com.fennerel.commonCore.Tuple4
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.account.ContactInfo
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

@Composable
fun UpdateContactDetailsTransaction(
    viewModel: UpdateContactDetailsTransactionViewModel
) {
    // Data.loading() is the initial value, so the loading animation shows until the first result
    // arrives.
    val transaction = viewModel.transactionResult.collectAsState(
        Data.loading()
    ).value

    UpdateContactDetailsTransactionContent(
        transaction,
        onClick = { viewModel.onFinished()}
    )
}

@Composable
fun UpdateContactDetailsTransactionContent(
    transaction: Data<ContactInfo>,
    onClick: () -> Unit
) {
    // This when is an expression with no else branch, so every DataStatus value needs its own case
    // here or the code will not compile.
    val (title, message, buttonLabel, animationState) = when (transaction.status) {
        // Success has no subtitle, so message is null and only the title and close button show.
        DataStatus.SUCCESS -> Tuple4(
            cmsString(R.string.my_account_edit_success_title),
            null,
            cmsString(R.string.general_v1_success_view_close_button),
            ProgressAnimationState.Success
        )

        // While loading, every text is null, so only the animation is shown and there is no button
        // label.
        DataStatus.LOADING -> Tuple4(
            null,
            null,
            null,
            ProgressAnimationState.Loading
        )

        DataStatus.ERROR -> Tuple4(
            cmsString(R.string.my_account_edit_failure_title),
            cmsString (R.string.my_account_edit_failure_subtitle),
            cmsString(R.string.general_v1_error_view_close_button),
            ProgressAnimationState.Failure
        )
    }

    // A tap on the button calls onClick, which the wrapper routes to viewModel.onFinished().
    ProgressViewCompose(
        state = ProgressState(
            animationState = animationState,
            title = title,
            subtitle = message,
            buttonText = buttonLabel,
            onClickButton = { onClick() }
        )
    )
}
