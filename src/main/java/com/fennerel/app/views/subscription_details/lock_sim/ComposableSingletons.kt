/*
 * Holds the fixed Compose content for the SIM lock and unlock flow: two list rows that start each
 * action, and the title, body and two button labels for each confirmation alert. Each piece is a
 * top-level lambda value, so one instance is built when the file first loads and is reused on
 * every composition. Every piece takes its wording from a string resource through cmsString.
 */
package com.fennerel.app.views.subscription_details.lock_sim

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * Row with the open-lock icon and a chevron; its divider is turned off, so the row draws no
 * separator line.
 */
internal val unlockSimRow: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.subscription_details_manage_sim_unlock_button_text),
        icon = R.drawable.unlocked_lock,
        showChevron = true,
        showDivider = false
    )
}

/**
 * Same layout as the unlock row, but with the closed-lock icon and the lock wording.
 */
internal val lockSimRow: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.subscription_details_manage_sim_lock_button_text),
        icon = R.drawable.ic_lock,
        showChevron = true,
        showDivider = false
    )
}

/**
 * The RowScope receiver lets this label be passed straight into a button slot whose content is
 * laid out in a row.
 */
internal val unlockAlertConfirmButtonText: @Composable RowScope.() -> Unit = {
    Text(text = cmsString(R.string.subscription_details_manage_sim_unlock_alert_positive_button_text),
        color = ComposeTheme.colors.linkColor)
}

internal val unlockAlertDismissButtonText: @Composable RowScope.() -> Unit = {
    Text(text = cmsString(R.string.subscription_details_manage_sim_unlock_alert_negative_button_text),
        color = ComposeTheme.colors.linkColor)
}

internal val unlockAlertTitle: @Composable () -> Unit = {
    Text(
        text = cmsString(R.string.subscription_details_manage_sim_unlock_alert_title),
        color = ComposeTheme.colors.primaryBodyColor
    )
}

/**
 * The body uses the secondary body color, so it reads as less prominent than the title, which uses
 * the primary color.
 */
internal val unlockAlertText: @Composable () -> Unit = {
    Text(
        text = cmsString(R.string.subscription_details_manage_sim_unlock_alert_text),
        color = ComposeTheme.colors.secondaryBodyColor
    )
}

/**
 * This is the only button label that uses the attention accent color; every other label here uses
 * the link color.
 */
internal val lockAlertConfirmButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = cmsString(R.string.subscription_details_manage_sim_lock_alert_positive_button_text),
        color = ComposeTheme.colors.alertPrimaryAttentionAccent
    )
}

internal val lockAlertDismissButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = cmsString(R.string.subscription_details_manage_sim_lock_alert_negative_button_text),
        color = ComposeTheme.colors.linkColor
    )
}

internal val lockAlertTitle: @Composable () -> Unit = {
    Text(
        text = cmsString(R.string.subscription_details_manage_sim_lock_alert_title),
        color = ComposeTheme.colors.primaryBodyColor
    )
}

internal val lockAlertText: @Composable () -> Unit = {
    Text(
        text = cmsString(R.string.subscription_details_manage_sim_lock_alert_text),
        color = ComposeTheme.colors.secondaryBodyColor
    )
}
