/*
 * Shows the outcome of an invoice check as a progress view. CheckInvoice collects the view model's
 * result flow and alignment flag, then passes them to CheckInvoiceContent, which turns the Data
 * status into a ProgressState. Loading shows only the animation. Success shows a title and the
 * returned text with breaks added. Error shows fixed CMS strings. The previews draw the content
 * once for each of the three statuses.
 */
package com.fennerel.app.views.home.invoice.manage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

@Composable
fun CheckInvoice(viewModel: CheckInvoiceViewModel) {
    // Until the flow emits, the screen starts in the loading state rather than waiting for a first
    // value.
    val checkInvoiceResult = viewModel.checkInvoiceResult.collectAsState(initial = Data.loading())
    val subtitleAlignLeft = viewModel.subtitleAlignLeft.collectAsState()

    // The alignment flag goes down as a State object, not its current value, so the success and
    // error states receive the State itself.
    CheckInvoiceContent(checkInvoiceResult.value, subtitleAlignLeft)
}

@Composable
fun CheckInvoiceContent(
    checkInvoiceResult: Data<String>,
    subtitleAlignLeft: State<Boolean>
) {
    // The container's test tag follows the status, so UI tests can tell which of the three states
    // is shown; the when covers every DataStatus.
    val dataStatusTestTag = when (checkInvoiceResult.status) {
        DataStatus.LOADING -> "loading"
        DataStatus.SUCCESS -> "success"
        DataStatus.ERROR -> "error"
    }

    FadeAnimatedVisibility(
        modifier = Modifier.testTag(dataStatusTestTag),
        visible = true
    ) {
        val progressViewState = when (checkInvoiceResult.status) {
            DataStatus.LOADING -> {
                // The loading state sets no title or subtitle, so only the animation is given.
                ProgressState(animationState = ProgressAnimationState.Loading)
            }
            DataStatus.SUCCESS -> {
                ProgressState(
                    animationState = ProgressAnimationState.Success,
                    title = cmsString(R.string.invoices_actions_check_invoice_loading_success_title),
                    subtitle = checkInvoiceResult.data.toString().addBreakLines(),
                    subtitleAlignLeft = subtitleAlignLeft
                )
            }
            DataStatus.ERROR -> {
                ProgressState(
                    animationState = ProgressAnimationState.Failure,
                    title = cmsString(R.string.general_error_occurred),
                    subtitle = cmsString(R.string.invoices_actions_check_invoice_loading_error_body),
                    subtitleAlignLeft = subtitleAlignLeft
                )
            }
        }

        // Vertical scrolling lets a long subtitle, stretched by the inserted breaks, stay
        // reachable.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProgressViewCompose(state = progressViewState)
        }
    }
}

// Inserts an HTML line break after every period and colon.
fun String.addBreakLines(): String {
    // The $1 puts the matched character back before the tag, so "Paid. Due: now" becomes
    // "Paid.<br> Due:<br> now".
    return this.replace("([.:])".toRegex(), "$1<br>")
}

@Preview
@Composable
private fun Preview_loading() {
    // The previews have no view model, so a remembered mutable state stands in as the State
    // argument.
    val subtitleAlignLeft = remember { mutableStateOf(true) }

    CheckInvoiceContent(
        checkInvoiceResult = Data.loading(),
        subtitleAlignLeft = subtitleAlignLeft
    )
}

@Preview
@Composable
private fun Preview_success() {
    val subtitleAlignLeft = remember { mutableStateOf(true) }

    CheckInvoiceContent(
        checkInvoiceResult = Data.success("Din senaste faktura är samma som tidigare faktura."),
        subtitleAlignLeft = subtitleAlignLeft
    )
}

@Preview
@Composable
private fun Preview_error() {
    // The error preview turns off left alignment, so the subtitle is drawn without it.
    val subtitleAlignLeft = remember { mutableStateOf(false) }

    CheckInvoiceContent(
        checkInvoiceResult = Data.error(Error()),
        subtitleAlignLeft = subtitleAlignLeft
    )
}
