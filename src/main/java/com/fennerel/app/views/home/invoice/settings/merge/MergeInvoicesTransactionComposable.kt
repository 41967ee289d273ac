/*
 * Shows the outcome of merging invoice settings. The stateful wrapper collects the view model's
 * transaction result and passes it, with a click callback, to a stateless function. That function
 * maps the result's status to a title, a text, a button label and an animation state for the
 * shared progress view.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import com.fennerel.app.v2.R
import com.fennerel.commonCore.Tuple4
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.InvoiceSetting
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

@Composable
fun MergeInvoicesTransactionComposable(viewModel: MergeInvoicesTransactionViewModel) {
    // Loading is the starting value, so the loading animation shows before the flow emits. Every
    // button press calls onNext, whatever the status.
    _MergeInvoicesTransactionComposable(
        transaction = viewModel.transactionResult.collectAsState(Data.loading()).value,
        onClick = { viewModel.onNext() }
    )
}

@Composable
fun _MergeInvoicesTransactionComposable(
    transaction: Data<InvoiceSetting>,
    onClick: () -> Unit
) {
    // The when is used as an expression, so it must cover each status. The destructured Tuple4
    // yields the title, text, button label and animation state in that order.
    val (title, text, buttonText, state) = when(transaction.status) {
        DataStatus.SUCCESS -> Tuple4(
            cmsString(R.string.invoice_settings_merge_success_title),
            cmsString(R.string.invoice_settings_merge_success_text),
            cmsString(R.string.invoice_settings_button_done),
            ProgressAnimationState.Success
        )
        DataStatus.ERROR -> Tuple4(
            cmsString(R.string.invoice_settings_merge_failure_title),
            cmsString(R.string.invoice_settings_merge_failure_text),
            cmsString(R.string.close),
            ProgressAnimationState.Failure
        )
        // While loading, the title, subtitle and button text are all null, and only the animation
        // is set.
        DataStatus.LOADING -> Tuple4(
            null,
            null,
            null,
            ProgressAnimationState.Loading
        )
    }

    ProgressViewCompose(
        state = ProgressState(
            animationState = state,
            title = title,
            subtitle = text,
            buttonText = buttonText,
            onClickButton = { onClick() }
        )
    )
}
