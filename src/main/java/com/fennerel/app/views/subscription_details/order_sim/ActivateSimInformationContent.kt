/*
 * Builds a vertically scrolling screen that asks the user to activate a SIM, offering two
 * sections: one for an eSIM and one for a physical SIM. Each section has a header, a single-row
 * card with an illustration above centered instructions, and a filled button. Both buttons call
 * the same onActivateClick callback, so the caller cannot tell which section was chosen. All text
 * comes from cmsString with string resources.
 */
package com.fennerel.app.views.subscription_details.order_sim

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.alert_banner.AlertBannerType

@Composable
fun ActivateSimInformationContent(
    onActivateClick: () -> Unit
) {
    // The horizontal padding of 16dp applies to every child, and the vertical scroll lets the
    // stacked sections scroll when they are taller than the screen.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(
                start = 16.dp,
                end = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // A warning banner shows first, above both sections, using the unactivated-subscription
        // text.
        AlertBannerCompose(
            type = AlertBannerType.WARNING,
            text = cmsString(R.string.subscription_details_warning_unactivated))

        ListHeader(
            text = cmsString(R.string.subscription_details_activate_esim_header)
        )

        // Pos.SINGLE is passed because the card holds only one row.
        GroupRow(
            pos = Pos.SINGLE
        ) {
            // The inner column fills the card's width, so the illustration and instructions are
            // centered across it.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Illustrations.Esim.Plain()
                FennerelCompose.BodyLargeBlack(label = cmsString(R.string.subscription_details_activate_esim_instructions))
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        FennerelComposeButton(
            text = cmsString(R.string.subscription_details_activate_esim_button),
            style = ButtonStyle.FennerelButtonFilledPurpleSmall,
            onClick = { onActivateClick() }
        )

        // At 44dp, this gap is wider than the 16dp gaps elsewhere, which sets the physical SIM
        // section apart from the eSIM section.
        Spacer(modifier = Modifier.height(44.dp))

        ListHeader(
            text = cmsString(R.string.subscription_details_activate_physical_header)
        )

        GroupRow(
            pos = Pos.SINGLE
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Illustrations.Sim.Plain()
                FennerelCompose.BodyLargeBlack(label = cmsString(R.string.subscription_details_activate_physical_instructions))
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // This is the same callback as the eSIM button, so both buttons lead to the same action.
        FennerelComposeButton(
            text = cmsString(R.string.subscription_details_activate_physical_button),
            style = ButtonStyle.FennerelButtonFilledPurpleSmall,
            onClick = { onActivateClick() }
        )
    }
}

/**
 * Shows the screen in the IDE preview with a click handler that does nothing.
 */
@Preview
@Composable
fun _preview() {
    ActivateSimInformationContent({})
}
