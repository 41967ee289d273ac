/*
 * Draws a card holding two status tiles, one for mobile and one for broadband, each with an icon
 * on a square background, a title below it and, when active, a circular checkmark badge.
 * BenefitHeader hands each flag to BenefitHeaderItem, which places the icon, badge and title
 * inside one ConstraintLayout using shared references. The badge function is a
 * ConstraintLayoutScope extension, so it can only be called inside that layout and is positioned
 * against the icon's reference. The active flag also switches the icon background, the icon tint
 * (white or black) and the title color.
 */
package com.fennerel.app.views.benefits

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.Image
import com.fennerel.commonUI.views.compose_components.StyledCard
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.cmsString

@Composable
fun BenefitHeader(
    isMobileActive: Boolean,
    isBroadbandActive: Boolean
) {
    StyledCard {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Each tile gets its own flag, title string and icon; SpaceEvenly spreads the two
            // tiles with equal gaps around them.
            BenefitHeaderItem(isMobileActive, cmsString(com.fennerel.app.v2.R.string.benefits_header_mobile), R.drawable.ic_smartphone)
            BenefitHeaderItem(isBroadbandActive, cmsString(com.fennerel.app.v2.R.string.benefits_header_broadband), R.drawable.ic_wireless)
        }
    }
}

@Composable
private fun BenefitHeaderItem(
    isMobileActive: Boolean,
    title: String,
    @DrawableRes iconResId: Int
) {
    ConstraintLayout(modifier = Modifier.wrapContentSize()) {
        // The three references tie the children together; the checkmark reference goes unused when
        // the tile is inactive.
        val (iconRef, checkmarkRef, titleRef) = createRefs()
        // The icon's constraint block is empty, so it sits at the layout's default position and
        // serves as the anchor for the badge and title.
        BenefitHeaderIcon(
            isMobileActive,
            iconResId,
            modifier = Modifier.constrainAs(iconRef) {
            })
        // The badge is added only when active, while the title is always composed.
        if (isMobileActive) BenefitHeaderCheckmark(checkmarkRef, iconRef)
        HeaderText(
            title,
            color = if (isMobileActive) ComposeTheme.colors.primaryBodyColor else ComposeTheme.colors.secondaryBodyColor,
            modifier = Modifier.constrainAs(titleRef) {
                centerHorizontallyTo(iconRef)
                // The title is centered under the icon, 8dp below its bottom edge.
                top.linkTo(iconRef.bottom, 8.dp)
            },
        )
    }
}

@Composable
fun ConstraintLayoutScope.BenefitHeaderCheckmark(
    thisRef: ConstrainedLayoutReference,
    constrainToRef: ConstrainedLayoutReference
) {
    // centerAround centers this box horizontally on the icon's end edge, and the 8dp end padding
    // makes it 36dp wide, so the 28dp circle's center sits 4dp left of that edge; its bottom lines
    // up with the icon's bottom.
    Box(Modifier
        .padding(end = 8.dp)
        .constrainAs(thisRef) {
            bottom.linkTo(constrainToRef.bottom)
            centerAround(constrainToRef.end)
        }) {
        // The 2.5dp border in the theme foreground color is drawn over the filled circle, forming
        // a ring that separates the badge from the icon beneath.
        Box(modifier = Modifier
            .size(28.dp)
            .border(2.5.dp, ComposeTheme.colors.foregroundColor, CircleShape)
            .background(Color(0xFF008641), CircleShape)) {
            TintedIcon(Modifier
                .size(11.dp)
                .align(Alignment.Center),
                R.drawable.ic_checkmark_2,
                false,
                Color.White)
        }
    }
}

@Composable
private fun BenefitHeaderIcon(
    active: Boolean,
    @DrawableRes iconResId: Int,
    modifier: Modifier = Modifier
) {
    // The 64dp square holds the background at full size, and the 32dp icon centered in it leaves a
    // 16dp margin on every side.
    Box(modifier = modifier.size(64.dp)) {
        if (active) BenefitHeaderIconActiveBackground()
        else Image(
            Modifier.fillMaxSize(),
            R.drawable.benefits_header_icon_inactive_bg,
            contentDescription = "Icon background"
        )
        TintedIcon(
            Modifier
                .size(32.dp)
                .align(Alignment.Center),
            iconResId,
            false,
            Color(if (active) 0xFFFFFFFF else 0xFF000000)
        )
    }
}

@Composable
private fun BenefitHeaderIconActiveBackground() {
    // One shape object is shared so both layers get the same 12dp rounded corners.
    val shape = RoundedCornerShape(12.dp)
    Box(Modifier.fillMaxSize()) {
        Box(Modifier
            .fillMaxSize()
            .background(Color(0xFF7800B4), shape))
        // This overlay runs from transparent to white at alpha 0x33 (about 20%). Its offsets are
        // in pixels, not dp: on a 3x screen the box is 192px across, so the gradient reaches its
        // end color well before the top-right corner and stays at that color beyond it.
        Box(Modifier
            .fillMaxSize()
            .background(Brush.linearGradient(colors = listOf(Color(0x00000000), Color(0x33ffffff)),
                start = Offset(0f, 100f),
                end = Offset(100f, 0f)),
                shape = shape))
    }
}

@Preview
@Composable
private fun preview_benefit_header_active() {
    // The preview is wrapped in the app theme because the composables read ComposeTheme.colors.
    ComposeTheme.FennerelMaterialTheme {
        BenefitHeader(
            isMobileActive = true,
            isBroadbandActive = true
        )
    }
}

@Preview
@Composable
private fun preview_benefit_header_both_inactive() {
    ComposeTheme.FennerelMaterialTheme {
        BenefitHeader(
            isMobileActive = false,
            isBroadbandActive = false
        )
    }
}
