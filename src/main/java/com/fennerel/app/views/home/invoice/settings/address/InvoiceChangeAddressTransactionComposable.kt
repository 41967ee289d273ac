/*
 * Renders an invoice address-change transaction as a progress screen. A stateful wrapper collects
 * the view model's transaction result and passes it, with a callback that calls onNext, to a
 * stateless function. That function maps the result's status to a title, body, button text and
 * animation state. It hands them to ProgressViewCompose as one ProgressState.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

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
fun InvoiceChangeAddressDomesticTransactionComposable(viewModel: InvoiceChangeAddressTransactionViewModel) {
    // Starting from Data.loading() means the first frames show the loading state before the flow
    // emits anything.
    val transactionResult = viewModel.transactionResult.collectAsState(Data.loading()).value
    _InvoiceChangeAddressDomesticTransactionComposable(transactionResult, onClick = { viewModel.onNext() })
}

@Composable
fun _InvoiceChangeAddressDomesticTransactionComposable(
    transaction: Data<InvoiceSetting>,
    onClick: () -> Unit,
) {
    // The when is used as a value and destructured into four parts, so it must cover every
    // DataStatus.
    val (title, body, next, animationState) = when (transaction.status) {
        DataStatus.SUCCESS -> Tuple4(
            cmsString(R.string.invoice_settings_change_address_success_title),
            cmsString(R.string.invoice_settings_change_address_success_body),
            cmsString(R.string.invoice_settings_button_done),
            ProgressAnimationState.Success
        )
        // On error the button reads close rather than done and the animation shows failure.
        DataStatus.ERROR -> {
            Tuple4(
                cmsString(R.string.invoice_settings_change_address_error_title),
                cmsString(R.string.invoice_settings_change_address_error_body),
                cmsString(R.string.close),
                ProgressAnimationState.Failure
            )
        }
        // While loading only the animation state is set; title, body and button text are null.
        DataStatus.LOADING -> Tuple4(null, null, null, ProgressAnimationState.Loading)
    }
    // remember keyed on onClick keeps the same button lambda across recompositions and only
    // replaces it when onClick changes.
    ProgressViewCompose(ProgressState(
        animationState,
        title,
        body,
        onClickButton = remember(onClick) { { onClick() } },
        buttonText = next
    ))
}
