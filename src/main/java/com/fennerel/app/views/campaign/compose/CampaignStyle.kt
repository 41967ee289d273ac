package com.fennerel.app.views.campaign.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.views.compose_components.ComposeTheme

/**
 * Spacing steps of the campaign card, as padding and spacer sizes.
 */
object Dimen {
    val Spacing1 = 4.dp
    val Spacing2 = 8.dp
    val Spacing3 = 16.dp
}

/**
 * The same spacing steps, used as constraint margins.
 */
object Sdp {
    val Spacing1 = Dimen.Spacing1
    val Spacing2 = Dimen.Spacing2
    val Spacing3 = Dimen.Spacing3
}

/**
 * The campaign card's text styles and colours, taken from the app's Compose theme.
 */
object AppTheme {
    class CampaignTypography(val meta: TextStyle, val headline: TextStyle, val cta: TextStyle)
    class CampaignColors(val ctaText: Color)
    class Colors(val dark90: Color)

    @Composable
    fun campaignTypography() = ComposeTheme.typography.let {
        CampaignTypography(meta = it.caption1, headline = it.h3, cta = it.button_small)
    }

    @Composable
    fun campaignColors() = CampaignColors(ctaText = ComposeTheme.colors.buttonPrimaryDefaultContentColor)

    @Composable
    fun colors() = Colors(dark90 = ComposeTheme.colors.titleColor)
}
