/*
 * Renders a vertically scrolling screen for a webmail subscription. It shows a header card, a row
 * that opens webmail, an optional price section, and a links section with rows to manage or start
 * the service. WebMailContent collects the view model's loading-link key and passes it, with the
 * subscription, to _WebMailContent. There each row compares that key with its own LinkKey to
 * decide whether to show a loader. A tap sends the row's key and the subscription id to
 * fetchAndNavigateToLink.
 */
package com.fennerel.app.views.subscription_details.webmail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.HeaderType
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.SingleRow
import com.fennerel.domain.LinkKey
import com.fennerel.domain.api.Subscription
import com.fennerel.app.v2.R

@Composable
fun WebMailContent(
    viewModel: WebMailViewModel,
    subscription: Subscription,
) {
    // The collected state starts as null, so no row shows a loader until the flow emits, and each
    // emission recomposes the rows.
    val isLoadingLink by viewModel.getLoadingLinkKey().collectAsState(null)
    // The state is passed as plain values, so preview can call this same body with nulls and no
    // flow.
    _WebMailContent(viewModel, isLoadingLink, subscription)
}

@Composable
fun _WebMailContent(
    viewModel: WebMailViewModel,
    isLoadingLink: LinkKey?,
    subscription: Subscription?
) {
    val scrollState = rememberScrollState()

    // The padding comes after verticalScroll, so it scrolls with the content; with the 16dp spacer
    // below, the first card sits 32dp from the top.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        GroupRow(
            pos = Pos.TOP) {
            CardHeaderComponent(
                title = subscription?.displayName,
                headerType = HeaderType.SECONDARY,
                startIconRes = R.drawable.ic_email,
                showIconBackground = true)
        }
        GroupRow(
            pos = Pos.BOTTOM,
            onClick = { viewModel.fetchAndNavigateToLink(LinkKey.TCOM_WEBMAIL, subscription?.id) }
        ) {
            SingleRow(
                title = cmsString(id = R.string.subscription_details_webmail_open),
                showEndArrow = true,
                showLoader = isLoadingLink == LinkKey.TCOM_WEBMAIL
            )
        }

        // Draws nothing when there is no subscription or price.
        PriceContent(subscription)

        Spacer(Modifier.height(16.dp))
        ListHeader(text = cmsString(R.string.subscription_details_header_links))
        GroupRow(
            pos = Pos.TOP,
            onClick = {
                viewModel.fetchAndNavigateToLink(
                    LinkKey.MANAGE_VAS_WEBMAIL,
                    subscription?.id
                )
            }
        ) {
            SingleRow(
                title = cmsString(id = R.string.subscription_details_webmail_manage),
                showEndArrow = true,
                showLoader = isLoadingLink == LinkKey.MANAGE_VAS_WEBMAIL
            )
        }
        GroupRow(
            pos = Pos.BOTTOM,
            onClick = {
                viewModel.fetchAndNavigateToLink(
                    LinkKey.START_VAS_WEBMAIL,
                    subscription?.id
                )
            }
        ) {
            SingleRow(
                title = cmsString(id = R.string.subscription_details_webmail_start),
                showEndArrow = true,
                showLoader = isLoadingLink == LinkKey.START_VAS_WEBMAIL
            )
        }
    }
}

@Composable
fun PriceContent(subscription: Subscription?) {
    // The early return also skips the spacer and header, so the whole section disappears rather
    // than showing an empty price.
    val price = subscription?.price ?: return
    Spacer(Modifier.height(16.dp))
    ListHeader(
        text = cmsString(id = R.string.general_info),
    )
    GroupRow(pos = Pos.SINGLE) {
        SingleRow(
            title = cmsString(id = R.string.general_price),
            endText = String.format(
                cmsString(R.string.kr_per_month),
                price.valueRounded
            ),
            startIconRes = R.drawable.ic_money_krone,
            showEndArrow = false
        )
    }
}

@Composable
@Preview
fun preview() {
    val viewModel = viewModel<WebMailViewModel>()
    // Passing null means no loader, a null header title and no price section.
    _WebMailContent(viewModel, null, null)
}
