/*
 * Lays out the reset-password screen in a scrolling, padded column, using the row lambdas defined
 * next to PublicWifiContent plus an HTML subtitle. Only the last row reacts to taps, and it
 * forwards them to the view model's onClick.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * Reads the subtitle from the commonUI module's strings and renders it as HTML in the Body1 style.
 */
internal val resetPasswordSubtitleLambda: @Composable () -> Unit = {
    HtmlText(
        text = cmsString(com.fennerel.commonUI.R.string.subscription_details_public_wifi_reset_password_subtitle),
        style = com.fennerel.commonUI.R.style.Body1,
    )
}

/**
 * The reset-password screen: the explanation, the service and network rows, and the row that goes
 * on to generating a new password.
 */
@Composable
fun PublicWifiResetPasswordContent(viewModel: PublicWifiResetPasswordViewModel) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        resetPasswordSubtitleLambda()
        Space(16)
        // The information and network rows form one TOP and BOTTOM pair, and neither has a click
        // handler.
        GroupRow(pos = Pos.TOP) { informationRowLambda() }
        GroupRow(pos = Pos.BOTTOM) { networkRowLambda() }
        Space(16)
        GroupRow(pos = Pos.SINGLE, onClick = { viewModel.onClick() }) { resetPasswordRowLambda() }
        // Trailing space below the last row, matching the Space(32) at the end of
        // PublicWifiContent.
        Space(32)
    }
}
