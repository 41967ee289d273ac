/*
 * Renders a Compose screen for setting up an eSIM on another device. It shows a headline, an empty
 * single group row, an info banner and three rows describing the subscription, with a button
 * pinned at the bottom. QRInformation binds this content to a view model by forwarding the button
 * click, together with the same subscription, to viewModel.onClick. The content accepts a null
 * subscription so the preview can render it, in which case every row title is null.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.qr

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose_COMPAT
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.displayNumber
import com.fennerel.domain.api.nameOrID

@Composable
fun QRInformation(
    subscription: Subscription,
    viewModel: QRInformationViewModel,
    tracker: AnalyticService
) {

    // The trailing lambda captures subscription, so the view model receives the same object that
    // the rows display.
    QRInformationContent(subscription) {
        viewModel.onClick(subscription)
    }
}

/**
 * Emits three rows ordered TOP, BETWEEN, BOTTOM so they draw as one grouped block; with a null
 * subscription each title is null through the safe calls.
 */
@Composable
fun Subscription(
    subscription: Subscription?
) {
    GroupRow(pos = Pos.TOP) {
        GroupRowContent(
            title = subscription?.nameOrID,
            subtitle = cmsString(R.string.order_esim_subscription_info_displayname)
        )
    }

    GroupRow(pos = Pos.BETWEEN) {
        GroupRowContent(
            title = subscription?.displayNumber,
            subtitle = cmsString(R.string.order_esim_subscription_info_phonenumber)
        )
    }

    GroupRow(pos = Pos.BOTTOM) {
        GroupRowContent(
            title = subscription?.displayName ?: subscription?.nameOrID,
            subtitle = cmsString(R.string.order_esim_subscription_info_name)
        )
    }
}

@Composable
fun QRInformationContent(
    subscription: Subscription?,
    onButtonClick: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the column scrolls; the button below sits outside it and stays fixed while the rows
        // move beneath it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            ListHeader(text = cmsString(R.string.order_esim_other_device_headline))
            GroupRow(pos = Pos.SINGLE) {
            }
            Spacer(modifier = Modifier.height(16.dp))
            AlertBannerCompose_COMPAT(
                text = cmsString(R.string.order_esim_other_device_alert),
                bannerType = BannerType.INFO,
            )
            Spacer(modifier = Modifier.height(16.dp))

            ListHeader(text = cmsString(R.string.order_physical_sim_subscription))
            Subscription(subscription)
            // The trailing 84dp spacer gives the last rows room to scroll clear of the button that
            // overlays the column's bottom edge.
            Spacer(modifier = Modifier.height(84.dp))

        }

        // Declared after the Column inside the Box, so it draws on top of the scrolled content,
        // aligned bottom-centre.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            text = cmsString(R.string.order_esim_other_device_button),
            onClick = onButtonClick
        )
    }

}

@Preview
@Composable
fun previewComponent() {
    // Passes null and a no-op click, so the preview needs neither a subscription nor a view model.
    QRInformationContent(null) {}
}
