/*
 * Shows an information block with HTML text inside a single grouped row, followed by a filled
 * button with a phone icon and a call-support alert dialog. The button does not place the call
 * itself. It asks the view model to open the dialog, whose visibility comes from the view model's
 * showDialog flow. Dismissing the dialog is reported back to the view model, while the call action
 * is supplied by the caller through onClickCallSupport.
 */
package com.fennerel.app.views.subscription_details.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.CallSupportAlertDialog
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton

@Composable
fun CancelSubscriptionNotSupported(
    infoText: String,
    buttonText: String,
    onClickCallSupport: () -> Unit,
    viewModel: CancelSubscriptionNotSupportedViewModel,
) {
    // collectAsState subscribes to the view model's flow, and each new value recomposes this
    // function, so the dialog's visibility is held by the view model rather than in local Compose
    // state.
    val showDialog by viewModel.showDialog.collectAsState()
    Box(
        modifier = Modifier.wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GroupRow(pos = Pos.SINGLE) {
                HtmlText(infoText, style = R.style.Body1)
            }
            // The click only asks the view model to open the dialog, so calling support goes
            // through the dialog and not straight from this button.
            FennerelComposeButton(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = buttonText,
                style = ButtonStyle.FennerelButtonFilledPurple,
                iconResId = R.drawable.ic_phone,
                onClick = { viewModel.onOpenDialogClicked() },
            )
            // The dialog is always part of the composition, and the collected showDialog value is
            // handed to it as showAlertDialogState.
            CallSupportAlertDialog(
                showAlertDialogState = showDialog,
                onClickCallSupport = onClickCallSupport,
                onDismiss = viewModel::onDialogDismiss
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewContent() {
    // The preview builds the view model directly with no arguments and passes a no-op call
    // handler, so only the dialog state can change here.
    CancelSubscriptionNotSupported(
        infoText = "Tyvärr stödjer vi inte möjligheten att säga upp abonnemang och tjänster i appen." +
                " Däremot kan kundtjänst hjälpa dig om du inte känner dig nöjd med dina tjänster eller" +
                " vill avsluta någon av dem.",
        buttonText = "Ring kundtjänst",
        onClickCallSupport = {},
        viewModel = CancelSubscriptionNotSupportedViewModel(),
    )
}
