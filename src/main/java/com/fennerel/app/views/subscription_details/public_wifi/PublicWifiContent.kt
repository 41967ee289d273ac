/*
 * Builds the public wifi details screen for one subscription: an about section, the installation
 * address, the connection details with a copyable user name, a change-password row and a read-more
 * link. PublicWifiContent connects a PublicWifiViewModel to the stateless _PublicWifiContent,
 * which takes only plain values and callbacks, so the preview can render it with a null
 * subscription. The three internal row lambdas at the end are shared with the reset-password
 * screen, which places them inside its own rows.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.SubtitlePlacement
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.cmsStringArgs
import com.fennerel.domain.LinkKey
import com.fennerel.domain.api.Subscription

@Composable
fun PublicWifiContent(viewModel: PublicWifiViewModel, subscription: Subscription?, onCopy: (String?) -> Unit) {
    // Starts as null until the view model's flow emits; the loading link key is passed down, and
    // only the read-more row compares against it.
    val loadingLinkKey by viewModel.getLoadingLinkKey().collectAsState(null)
    _PublicWifiContent(
        subscription = subscription,
        onCopy = onCopy,
        isLoadingLink = loadingLinkKey,
        onClickLink = { linkKey: LinkKey, subscriptionId: String? -> viewModel.fetchAndNavigateToLink(linkKey, subscriptionId) },
        onClickResetPassword = viewModel::onClick
    )
}

@Composable
fun _PublicWifiContent(
    subscription: Subscription?,
    onCopy: (String?) -> Unit,
    isLoadingLink: LinkKey?,
    onClickLink: (LinkKey, String?) -> Unit,
    onClickResetPassword: () -> Unit,
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Inside each with block, this is the header text, and it is passed to the section's
        // ListHeader.
        with (cmsString(R.string.subscription_details_public_wifi_about_service)) {
            ListHeader(text = this)
            GroupRow(pos = Pos.SINGLE) {
                GroupRowContent(
                    title = cmsString(R.string.subscription_details_public_wifi_about_service_description)
                )
            }
        }
        with (cmsString(R.string.subscription_details_public_wifi_installation_adress)) {
            ListHeader(text = this, modifier = Modifier.padding(top = 16.dp))
            GroupRow(pos = Pos.SINGLE) {
                GroupRowContent(
                    title = buildString {
                        append("${subscription?.address?.street ?: ""} ")
                        append("\n")
                        append("${subscription?.address?.postalCode ?: ""} ")
                        append("${subscription?.address?.city ?: ""} ")
                        append("\n")
                        append("${subscription?.address?.country ?: ""}")
                    }
                )
            }
        }

        with (cmsString(R.string.subscription_details_public_wifi_connection_details)) {
            ListHeader(text = this, modifier = Modifier.padding(top = 16.dp))
            GroupRow(pos = Pos.TOP) {
                GroupRowContent(
                    title = buildString {
                        append(cmsString(R.string.subscription_details_wifi_name_caption_text))
                        append("\n")
                        // The SSID line is the wifi_ssid template filled in with the service name
                        // string, not with a value from the subscription.
                        append(cmsStringArgs(R.string.subscription_details_wifi_ssid, cmsString(R.string.subscription_details_public_wifi_service_name)))
                    }
                )
            }
            // Tapping passes the user name to onCopy, which receives null when the subscription or
            // its credentials are missing.
            GroupRow(pos = Pos.BOTTOM, onClick = { onCopy(subscription?.credentials?.username) }) {
                GroupRowContent(
                    subtitle = cmsString(R.string.subscription_details_user_name_caption_text),
                    title = subscription?.credentials?.username,
                    icon = R.drawable.ic_user,
                )
            }
        }
        // This is the only call to onClickResetPassword; in PublicWifiContent it is the view
        // model's onClick.
        GroupRow(
            modifier = Modifier.padding(top = 16.dp),
            pos = Pos.SINGLE,
            onClick = { onClickResetPassword() }
        ) {
            GroupRowContent(
                title = buildString {
                    append(cmsString(R.string.subscription_details_public_wifi_change_password_headline))
                    append("\n")
                    append(cmsString(R.string.subscription_details_public_wifi_change_password_description))
                },
                value = cmsString(R.string.subscription_details_public_wifi_change_password)
            )
        }

        ListHeader(text = cmsString(R.string.subscription_details_header_links), modifier = Modifier.padding(top = 16.dp))
        GroupRow(
            pos = Pos.SINGLE,
            onClick = { onClickLink(LinkKey.TSE_COLLECTIVE_SERVICES, subscription?.id) }
        ) {
            GroupRowContent(
                title = cmsString(R.string.subscription_details_public_wifi_link_title_read_more),
                showChevron = true,
                isLoading = isLoadingLink == LinkKey.TSE_COLLECTIVE_SERVICES,
            )
        }
        Space(32)
    }
}

@Preview
@Composable
fun ShowContent() {
    // Renders with no subscription and no-op callbacks, so every empty-string fallback in the
    // address is used.
    _PublicWifiContent(null, {}, null, { _, _ -> }, {})
}

/**
 * These rows are kept outside the composable functions so the reset-password screen can put them
 * in its own GroupRows; none of them takes a click handler itself.
 */
internal val informationRowLambda: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.subscription_details_public_wifi_information),
    )
}

/**
 * Takes the wireless icon from the commonUI module's resources, not from this app module's R.
 */
internal val networkRowLambda: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.subscription_details_public_wifi_service_name),
        subtitle = cmsString(R.string.subscription_details_public_wifi_network_name),
        icon = com.fennerel.commonUI.R.drawable.ic_wireless,
    )
}

internal val resetPasswordRowLambda: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.subscription_details_public_wifi_link_reset_password_title),
        subtitle = cmsString(R.string.subscription_details_public_wifi_link_reset_password_subtitle),
        subtitlePlacement = SubtitlePlacement.BOTTOM,
        showChevron = true,
    )
}
