/*
 * Draws a full-width alert banner with a rounded border, tinted by an AlertBannerType, with
 * optional swipe-to-dismiss. The domain overload unpacks an AlertBanner and passes it to the
 * parameter overload. That overload builds the banner body once as a lambda, then either draws it
 * directly or wraps it in SwipeToDismiss when dismissible. AlertContent lays out an icon, the
 * message and an optional centred text button, taking all four of its colours from
 * getAlertBannerColor. The previews at the end render every type except UNKNOWN, all
 * non-dismissible, with the default icon and no button.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.R
import com.fennerel.commonUI.extensions.PreviewWrapper
import com.fennerel.domain.alert_banner.AlertBanner
import com.fennerel.domain.alert_banner.AlertBannerType

/**
 * Forwards only type, message and dismissible. The button text, button flag and icon fall back to
 * the other overload's defaults, so a banner built from an AlertBanner never shows the text button
 * and always uses R.drawable.ic_info.
 */
@Composable
fun AlertBannerCompose(
    modifier: Modifier = Modifier,
    alertBanner: AlertBanner,
    onDismiss: (() -> Unit)? = null,
) {
    AlertBannerCompose(
        modifier = modifier,
        type = alertBanner.type,
        text = alertBanner.message,
        dismissible = alertBanner.dismissible,
        onDismiss = onDismiss,
    )
}

/**
 * The buttonText default is read through cmsString during composition, so it is looked up only
 * when a caller omits it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AlertBannerCompose(
    modifier: Modifier = Modifier,
    type: AlertBannerType,
    text: String,
    buttonText: String = cmsString(R.string.close),
    dismissible: Boolean = false,
    shouldShowButton:Boolean = false,
    @DrawableRes iconResId: Int? = null,
    onButtonClick: (()->Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // Held as a lambda so both branches below draw the same content. The caller's modifier goes to
    // AlertContent's outer Box, so in the dismissible case it applies inside the swipe container,
    // not to it. A null iconResId falls back to R.drawable.ic_info.
    val content: @Composable () -> Unit = {
        AlertContent(
            modifier = modifier,
            type = type,
            text = text,
            shouldShowTextButton = shouldShowButton,
            buttonText = buttonText,
            iconResId = iconResId ?: R.drawable.ic_info,
            onTextButtonClick = onButtonClick
        )
    }

    // A banner that is not dismissible returns here, so onDismiss is never called even when one is
    // passed.
    if(!dismissible){
        content()
        return
    }
    // Both horizontal directions are enabled, and the empty background leaves nothing drawn behind
    // the banner while it is dragged.
    SwipeToDismiss(
        state = rememberDismissState(initialValue = DismissValue.Default){
            // The callback ignores which DismissValue is being confirmed, so onDismiss runs for
            // any change the state asks to confirm. Returning true accepts every change.
            onDismiss?.invoke()
            true
        },
        background = {},
        directions = setOf(DismissDirection.EndToStart, DismissDirection.StartToEnd),
        dismissContent = { content() })
}

@Composable
private fun AlertContent(
    modifier: Modifier,
    type: AlertBannerType,
    text: String,
    shouldShowTextButton:Boolean,
    buttonText: String,
    @DrawableRes iconResId: Int,
    onTextButtonClick: (()->Unit)? = null
) {
    // The Box takes the caller's modifier plus fillMaxWidth, so padding passed in by the caller
    // surrounds the bordered Row.
    Box(
        modifier = modifier.fillMaxWidth()
    ){
        // All four colours come from the banner type: fill for the background, stroke for the 1dp
        // border, content for the message and accent for the icon and button.
        val backgroundColor = getAlertBannerColor(type = type)
        // The border comes before the background in the chain, so its stroke is drawn over the
        // fill rather than hidden under it. Both use the same 8dp corner shape so the edges match.
        Row(
            modifier = Modifier
                .border(
                    border = BorderStroke(1.dp, backgroundColor.stroke),
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    color = backgroundColor.fill,
                    shape = RoundedCornerShape(8.dp)
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ){
            // The 12dp top padding matches the message's 12dp vertical padding, so the icon's top
            // lines up with the first text line. The icon occupies 12 + 24 = 36dp of height.
            TintedIcon(
                modifier = Modifier
                    .padding(start = 8.dp, top = 12.dp)
                    .size(24.dp),
                resId = iconResId,
                tintColor = backgroundColor.accent
            )
            // CenterVertically on this Column overrides the Row's Top alignment for the text only.
            // When the row is taller than the text column, the text is centred while the icon
            // stays pinned to the top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .fillMaxWidth(),
                    color = backgroundColor.content
                )
                // clickable is applied after the padding, so the 4dp above and 12dp below the
                // button label are not part of the touch area. With a null onTextButtonClick the
                // label still responds to taps but does nothing.
                if(shouldShowTextButton){
                    Text(
                        text = buttonText,
                        modifier = Modifier
                            .padding(top = 4.dp, bottom = 12.dp)
                            .fillMaxWidth()
                            .clickable {
                                onTextButtonClick?.invoke()
                            },
                        color = backgroundColor.accent,
                        textAlign = TextAlign.Center,
                        style = ComposeTheme.typography.caption1
                    )
                }
            }
        }
    }
}


/**
 * Reads ComposeTheme, so it must run inside composition. The when has no else branch, so any new
 * AlertBannerType value must be mapped here before the code compiles.
 */
@Composable
private fun getAlertBannerColor(type: AlertBannerType): AlertBannerColors {
    return when(type){
        // The primary types (ERROR, INFO, WARNING, UNKNOWN, GENERAL) all share alertPrimaryBorder
        // as their stroke.
        AlertBannerType.ERROR -> AlertBannerColors(
            fill = ComposeTheme.colors.alertPrimaryErrorFill,
            stroke = ComposeTheme.colors.alertPrimaryBorder,
            content = ComposeTheme.colors.alertPrimaryErrorContent,
            accent = ComposeTheme.colors.alertPrimaryErrorAccent
        )
        AlertBannerType.INFO ->  AlertBannerColors(
            fill = ComposeTheme.colors.alertPrimaryInfoFill,
            stroke = ComposeTheme.colors.alertPrimaryBorder,
            content = ComposeTheme.colors.alertPrimaryInfoContent,
            accent = ComposeTheme.colors.alertPrimaryInfoAccent
        )
        AlertBannerType.WARNING ->   AlertBannerColors(
            fill = ComposeTheme.colors.alertPrimaryAttentionFill,
            stroke = ComposeTheme.colors.alertPrimaryBorder,
            content = ComposeTheme.colors.alertPrimaryAttentionContent,
            accent = ComposeTheme.colors.alertPrimaryAttentionAccent
        )
        // UNKNOWN uses exactly the same four colours as INFO.
        AlertBannerType.UNKNOWN -> AlertBannerColors(
            fill = ComposeTheme.colors.alertPrimaryInfoFill,
            stroke = ComposeTheme.colors.alertPrimaryBorder,
            content = ComposeTheme.colors.alertPrimaryInfoContent,
            accent = ComposeTheme.colors.alertPrimaryInfoAccent
        )

        // The secondary types use their accent colour as the border stroke, so the outline matches
        // the icon and button tint.
        AlertBannerType.INFO_SECONDARY -> AlertBannerColors(
            fill = ComposeTheme.colors.alertSecondaryInfoFill,
            stroke = ComposeTheme.colors.alertSecondaryInfoAccent,
            content = ComposeTheme.colors.alertSecondaryInfoContent,
            accent = ComposeTheme.colors.alertSecondaryInfoAccent
        )

        AlertBannerType.ERROR_SECONDARY -> AlertBannerColors(
            fill = ComposeTheme.colors.alertSecondaryErrorFill,
            stroke = ComposeTheme.colors.alertSecondaryErrorAccent,
            content = ComposeTheme.colors.alertSecondaryErrorContent,
            accent = ComposeTheme.colors.alertSecondaryErrorAccent
        )

        AlertBannerType.WARNING_SECONDARY -> AlertBannerColors(
            fill = ComposeTheme.colors.alertSecondaryAttentionFill,
            stroke = ComposeTheme.colors.alertSecondaryAttentionAccent,
            content = ComposeTheme.colors.alertSecondaryAttentionContent,
            accent = ComposeTheme.colors.alertSecondaryAttentionAccent
        )

        AlertBannerType.GENERAL -> AlertBannerColors(
            fill = ComposeTheme.colors.alertPrimaryNeutralFill,
            stroke = ComposeTheme.colors.alertPrimaryBorder,
            content = ComposeTheme.colors.alertPrimaryNeutralContent,
            accent = ComposeTheme.colors.alertPrimaryNeutralAccent
        )

        AlertBannerType.GENERAL_SECONDARY -> AlertBannerColors(
            fill = ComposeTheme.colors.alertSecondaryNeutralFill,
            stroke = ComposeTheme.colors.alertSecondaryNeutralAccent,
            content = ComposeTheme.colors.alertSecondaryNeutralContent,
            accent = ComposeTheme.colors.alertSecondaryNeutralAccent
        )
    }
}


/**
 * Every preview leaves dismissible false and the button hidden, so only the plain, non-swipeable
 * path with the default info icon is rendered.
 */
@Preview
@Composable
private fun previewAlertError(){
    PreviewWrapper {
        AlertBannerCompose(
            modifier = Modifier
                .padding(vertical = 24.dp, horizontal = 8.dp)
                .fillMaxWidth(),
            type = AlertBannerType.ERROR,
            text = "Message"
        )
    }
}

@Preview
@Composable
private fun previewAlertInfo(){
    PreviewWrapper {
        AlertBannerCompose(
            modifier = Modifier
                .padding(vertical = 24.dp, horizontal = 8.dp)
                .fillMaxWidth(),
            type = AlertBannerType.INFO,
            text = "Message"
        )
    }
}

@Preview
@Composable
private fun previewAlertWarning(){
    PreviewWrapper {
        AlertBannerCompose(
            modifier = Modifier
                .padding(vertical = 24.dp, horizontal = 8.dp)
                .fillMaxWidth(),
            type = AlertBannerType.WARNING,
            text = "This is a text"
        )
    }
}

@Preview
@Composable
private fun previewAlertGeneral(){
    PreviewWrapper {
        AlertBannerCompose(
            modifier = Modifier
                .padding(vertical = 24.dp, horizontal = 8.dp)
                .fillMaxWidth(),
            type = AlertBannerType.GENERAL,
            text = "This is a text"
        )
    }
}

/**
 * The secondary previews repeat the primary ones with the matching _SECONDARY type, to compare the
 * two colour sets side by side.
 */
@Preview
@Composable
private fun previewAlertErrorSec(){
    PreviewWrapper {
        AlertBannerCompose(
            modifier = Modifier
                .padding(vertical = 24.dp, horizontal = 8.dp)
                .fillMaxWidth(),
            type = AlertBannerType.ERROR_SECONDARY,
            text = "Message"
        )
    }
}

@Preview
@Composable
private fun previewAlertInfoSec(){
    PreviewWrapper {
        AlertBannerCompose(
            modifier = Modifier
                .padding(vertical = 24.dp, horizontal = 8.dp)
                .fillMaxWidth(),
            type = AlertBannerType.INFO_SECONDARY,
            text = "Message"
        )
    }
}

@Preview
@Composable
private fun previewAlertWarningSec(){
    PreviewWrapper {
        AlertBannerCompose(
            modifier = Modifier
                .padding(vertical = 24.dp, horizontal = 8.dp)
                .fillMaxWidth(),
            type = AlertBannerType.WARNING_SECONDARY,
            text = "This is a text"
        )
    }
}

@Preview
@Composable
private fun previewAlertGeneralSec(){
    PreviewWrapper {
        AlertBannerCompose(
            modifier = Modifier
                .padding(vertical = 24.dp, horizontal = 8.dp)
                .fillMaxWidth(),
            type = AlertBannerType.GENERAL_SECONDARY,
            text = "This is a text"
        )
    }
}
