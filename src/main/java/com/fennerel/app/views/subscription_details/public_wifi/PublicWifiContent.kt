package com.fennerel.app.views.subscription_details.public_wifi

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.SubtitlePlacement
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * Top-level values are created once, so each row's composable content is the same lambda instance
 * wherever it is passed.
 */
internal val informationRowLambda: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.subscription_details_public_wifi_information),
    )
}

internal val networkRowLambda: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.subscription_details_public_wifi_service_name),
        subtitle = cmsString(R.string.subscription_details_public_wifi_network_name),
        iconRes = com.fennerel.commonUI.R.drawable.ic_wireless,
    )
}

/**
 * Unlike the rows above, this row puts the subtitle below the title and shows an arrow.
 */
internal val resetPasswordRowLambda: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.subscription_details_public_wifi_link_reset_password_title),
        subtitle = cmsString(R.string.subscription_details_public_wifi_link_reset_password_subtitle),
        subtitlePlacement = SubtitlePlacement.BOTTOM,
        showArrow = true,
    )
}
