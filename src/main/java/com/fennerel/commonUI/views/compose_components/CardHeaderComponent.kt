/*
 * Builds a card header row in Compose. The row can hold a start icon or URL image, a title and
 * subtitle, optional subtitle and end slots, and an end arrow or small loader, all placed by one
 * ConstraintLayout. CardHeaderComponent decides which slots are composed and hands the start icon
 * to cardHeaderIcon. That function sizes a box, can layer a shaped color and gradient behind it,
 * and shows either a tinted drawable or a URL image. Text slots end at a start barrier over the
 * end-side slots, so long text wraps before reaching them. The rest are previews and two small
 * sample composables used by those previews.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fennerel.commonUI.R

/**
 * Every parameter is optional. Nullable style and color arguments fall back to headerType or
 * ComposeTheme values. showIconBackground and showEndArrow are nullable Booleans, and only a value
 * of exactly true switches them on.
 */
@Composable
fun CardHeaderComponent(
    modifier: Modifier = Modifier,
    title: String? = null,
    titleTextStyle: TextStyle? = null,
    titleTextColor: Color? = null,
    subtitle: String? = null,
    subtitleTextStyle: TextStyle? = null,
    subtitleTextColor: Color? = null,
    @DrawableRes startIconRes: Int? = null,
    startImageUrl: String? = null,
    showIconBackground: Boolean? = false,
    smallStartIcon: Boolean = false,
    endContainerContent: @Composable (() -> Unit)? = null,
    subtitleContainerContent: @Composable (() -> Unit)? = null,
    showEndArrow: Boolean? = true,
    shouldTintIcon: Boolean = true,
    iconSize: Dp? = null,
    headerType: HeaderType = HeaderType.PRIMARY,
    showLoader: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // The row always fills the available width and wraps its height. A click handler is attached
    // only when onClick is non-null, with indication set to null so no press feedback is drawn.
    // With no onClick, the plain Modifier adds nothing and the row does not react to clicks.
    val modifierWithClick = modifier.fillMaxWidth().wrapContentHeight().then(
        onClick?.let { click ->
            val interactionSource = remember { MutableInteractionSource() }
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = click
            )
        } ?: Modifier
    )
    ConstraintLayout(modifier = modifierWithClick) {
        // Seven references, one per slot. A slot that is not composed never constrains its
        // reference, but other slots may still link to it.
        val (
            startIcon,
            topStartText,
            bottomStartText,
            subTitleContainer,
            endContainer,
            arrow,
            loader
        ) = createRefs()
        // Title and subtitle text end at the start edge of whichever of arrow, loader or end
        // content reaches further left. Arrow and loader slots stay in the layout while faded out
        // (at the end, without width). The end content counts only when it is composed.
        val endContainerBarrier = createStartBarrier(
            *listOfNotNull(arrow, loader, endContainer.takeIf { endContainerContent != null })
                .toTypedArray()
        )
        // The icon slot is composed when either a drawable or a URL is given. If both are given,
        // cardHeaderIcon shows only the drawable.
        if (startIconRes != null || startImageUrl != null) {
            cardHeaderIcon(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .constrainAs(startIcon) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                iconResId = startIconRes,
                startImageUrl = startImageUrl,
                showIconBackground = showIconBackground ?: false,
                headerType = headerType,
                smallIcon = smallStartIcon,
                iconSize = iconSize,
                shouldTintIcon = shouldTintIcon
            )
        } else {
            // With no icon, a Space placeholder still takes the startIcon reference at the parent
            // start. This lets title and subtitle keep linking to startIcon.end without a separate
            // layout path.
            Space(0, Modifier.constrainAs(startIcon) {
                start.linkTo(parent.start)
            })
        }
        title?.let { title ->
            Text(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .constrainAs(topStartText) {
                        // With no subtitle, the title is linked to both the top and bottom of the
                        // parent, so it is centered vertically. With a subtitle, both links go to
                        // parent.top, so the title sits at the top and the subtitle stacks below
                        // it.
                        linkTo(parent.top, if (subtitle == null) parent.bottom else parent.top)
                        // The title spans from the icon end to the barrier, with a 12dp margin on
                        // each side plus its own 8dp end padding. fillToConstraints sets its width
                        // to that span, so a long title wraps instead of running under the arrow
                        // or end content.
                        linkTo(
                            start = startIcon.end,
                            end = endContainerBarrier, startMargin = 12.dp, endMargin = 12.dp
                        )
                        width = Dimension.fillToConstraints
                    },
                text = title,
                color = titleTextColor ?: headerType.titleTextColor(),
                style = titleTextStyle ?: ComposeTheme.typography.subtitle1
            )
        }
        subtitle?.let { subtitle ->
            Text(
                modifier = Modifier.constrainAs(bottomStartText) {
                    // Bias 0 keeps the subtitle directly under the title, not centered in the
                    // space left above the parent bottom. Only a start margin is set here, so the
                    // subtitle can run up to the barrier, closer than the title does.
                    linkTo(topStartText.bottom, parent.bottom, bias = 0.0f)
                    linkTo(startIcon.end, endContainerBarrier, startMargin = 12.dp)
                    width = Dimension.fillToConstraints
                },
                text = subtitle,
                color = subtitleTextColor ?: ComposeTheme.colors.secondaryBodyColor,
                style = subtitleTextStyle ?: ComposeTheme.typography.body2
            )
        }
        subtitleContainerContent?.let { content ->
            Box(
                modifier = Modifier.constrainAs(subTitleContainer) {
                    // The subtitle container sits under the subtitle text and starts at the same x
                    // as that text. Its width stretches to the barrier, so wide content inside it
                    // wraps or is clipped to that span.
                    linkTo(bottomStartText.bottom, parent.bottom, bias = 0.0f)
                    linkTo(bottomStartText.start, endContainerBarrier)
                    width = Dimension.fillToConstraints
                }, contentAlignment = Alignment.TopStart
            ) {
                content.invoke()
            }
        }
        // End content is pinned to the top end corner of the parent. Because it joins the barrier
        // only when composed, a header without it gives the title the full width up to the arrow
        // and loader slots.
        endContainerContent?.let { containerContent ->
            Box(
                modifier = Modifier.constrainAs(endContainer) {
                    top.linkTo(parent.top)
                    // Bias 0 between top and bottom keeps the end content at the top when the row
                    // is taller than it, such as when a subtitle is present.
                    linkTo(top = parent.top, bottom = parent.bottom, bias = 0.0f)
                    end.linkTo(parent.end)
                }, contentAlignment = Alignment.TopStart
            ) {
                containerContent()
            }
        }

        // The loader takes the arrow's place. With showEndArrow true and showLoader true, the
        // arrow fades out and the loader fades in. A null showEndArrow counts as hidden.
        val arrowVisible = showEndArrow == true && !showLoader

        // The constrained Boxes stay composed while their content is faded out (a hidden
        // FadeAnimatedVisibility composes nothing, which would leave the barrier at x = 0).
        Box(
            modifier = Modifier
                .padding(end = 4.dp)
                .constrainAs(arrow) {
                    // The arrow is anchored to the top end, with 4dp end padding that keeps it off
                    // the row edge.
                    linkTo(top = parent.top, bottom = parent.bottom, bias = 0.0f)
                    end.linkTo(parent.end)
                }) {
            FadeAnimatedVisibility(visible = arrowVisible) {
                TintedIcon(
                    resId = R.drawable.ic_arrow_right_24,
                    tintColor = ComposeTheme.colors.primaryBodyColor,
                    shouldTint = true
                )
            }
        }
        // The loader box uses the same anchors and padding as the arrow box, so the two occupy the
        // same spot and only one is visible at a time.
        Box(
            modifier = Modifier
                .padding(end = 4.dp)
                .constrainAs(loader) {
                    linkTo(top = parent.top, bottom = parent.bottom, bias = 0.0f)
                    end.linkTo(parent.end)
                }) {
            FadeAnimatedVisibility(visible = showLoader) {
                Loader(size = LoaderSize.SMALL)
            }
        }
    }
}

/**
 * The drawable takes precedence over startImageUrl. If neither is given, the box holds only the
 * optional background layers.
 */
@Composable
fun cardHeaderIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int? = null,
    startImageUrl: String? = null,
    showIconBackground: Boolean = false,
    headerType: HeaderType = HeaderType.PRIMARY,
    smallIcon: Boolean = false,
    shouldTintIcon: Boolean = false,
    iconSize: Dp? = null,
) {
    // The icon box is 32dp when smallIcon is set and 42dp otherwise. Both layers and the image are
    // laid out inside this fixed size.
    Box(
        modifier = modifier
            .size(if (smallIcon) 32.dp else 42.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The shape is drawn twice when a background is requested: first a solid headerType color,
        // then a translucent white gradient over it, running from (0, 100) to (100, 0) in pixels,
        // so it brightens toward the top-right.
        val shape = RoundedCornerShape(if (smallIcon) 6.dp else 8.dp)
        //BackgroundLayers
        if (showIconBackground) {
            // Final Color layer
            Box(
                Modifier
                    .matchParentSize()
                    .background(
                        headerType.iconBackground(),
                        shape,
                    )
            )
            // Gradient layer
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        Brush.linearGradient(
                            colors = listOf(Color.Transparent, Color(0x33FFFFFF)),
                            start = Offset(0f, 100f),
                            end = Offset(100f, 0f)
                        ), shape
                    )
            )
        }
        // An explicit iconSize wins over the defaults. Otherwise a small icon is 18dp inside a
        // 32dp box, and a default icon is 24dp inside a 42dp box. The tint color depends on
        // whether the background is shown. The URL image is scaled to fill the box width.
        iconResId?.let { resId ->
            TintedIcon(
                resId = resId,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(iconSize ?: if (smallIcon) 18.dp else 24.dp),
                shouldTint = shouldTintIcon,
                tintColor = headerType.iconTint(showIconBackground)
            )
        } ?: startImageUrl?.let { url ->
            UrlImage(
                url = url,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .wrapContentHeight(),
                contentScale = ContentScale.FillWidth,
                contentDescription = ""
            )
        }
    }
}

@Composable
@ThemePreviews
private fun preview_icon_with_background_primary_title_only() {
    // Title only, so the title is centered vertically. The arrow shows because showEndArrow
    // defaults to true.
    GroupRow(pos = Pos.SINGLE) {
        CardHeaderComponent(
            title = "test",
            startImageUrl = "some url",
            showIconBackground = true,
            headerType = HeaderType.PRIMARY
        )
    }
}

@Composable
@ThemePreviews
private fun preview_icon_with_background_primary_title_only_long() {
    GroupRow(pos = Pos.SINGLE) {
        // Both a drawable and a URL are passed, so only the drawable is drawn, and the long title
        // wraps before the arrow.
        CardHeaderComponent(
            title = "test title that is longer. is this enough? i'm doing this on purpose",
            startImageUrl = "some url",
            startIconRes = R.drawable.ic_smart_homes_24,
            showIconBackground = true,
            headerType = HeaderType.PRIMARY
        )
    }
}

@Composable
@ThemePreviews
private fun preview_small_icon() {
    GroupRow(pos = Pos.SINGLE) {
        // Uses the small icon path: a 32dp box with an 18dp tinted drawable on a 6dp-rounded
        // background.
        CardHeaderComponent(
            title = "test",
            startIconRes = R.drawable.ic_warning_circle_24,
            showIconBackground = true,
            smallStartIcon = true,
            headerType = HeaderType.PRIMARY
        )
    }
}

@Composable
@ThemePreviews
private fun preview_icon_with_background_primary_loader() {
    GroupRow(pos = Pos.SINGLE) {
        // showLoader is true, so the arrow stays faded out and the small loader appears in its
        // place.
        CardHeaderComponent(
            title = "test",
            startImageUrl = "some url",
            showIconBackground = true,
            headerType = HeaderType.PRIMARY,
            showLoader = true
        )
    }
}

@Composable
@ThemePreviews
private fun preview_icon_with_background() {
    GroupRow(pos = Pos.SINGLE) {
        CardHeaderComponent(
            title = "test",
            subtitle = "test subtitle",
            startImageUrl = "some url",
            showIconBackground = true,
            headerType = HeaderType.PRIMARY
        )
    }
}

@Composable
@ThemePreviews
private fun preview_icon_no_background() {
    GroupRow(pos = Pos.SINGLE) {
        // With no background and tinting off, only the URL image is drawn in the icon box.
        CardHeaderComponent(
            title = "test",
            subtitle = "test subtitle",
            startImageUrl = "some url",
            shouldTintIcon = false,
            showIconBackground = false,
            headerType = HeaderType.PRIMARY
        )
    }
}

@Composable
@ThemePreviews
private fun preview_icon_inactive() {
    GroupRow(pos = Pos.SINGLE) {
        // The INACTIVE header type supplies the title and icon colors here, since neither is
        // passed explicitly.
        CardHeaderComponent(
            title = "test",
            subtitle = "test subtitle",
            startIconRes = R.drawable.ic_phone_24,
            shouldTintIcon = true,
            showIconBackground = false,
            headerType = HeaderType.INACTIVE
        )
    }
}

@Composable
@ThemePreviews
private fun preview_url_inactive() {
    GroupRow(pos = Pos.SINGLE) {
        CardHeaderComponent(
            title = "test",
            subtitle = "test subtitle",
            startImageUrl = "some url",
            showIconBackground = true,
            headerType = HeaderType.INACTIVE
        )
    }
}

@Composable
@ThemePreviews
private fun preview_badge_container_content() {
    GroupRow(pos = Pos.SINGLE) {
        // The badge becomes end content and joins the barrier, so the text ends before whichever
        // of the badge or arrow reaches further left.
        CardHeaderComponent(
            title = "test",
            subtitle = "test subtitle",
            startImageUrl = "some url",
            showIconBackground = true,
            smallStartIcon = true,
            endContainerContent = { BadgeTest() }
        )
    }
}

@Composable
fun BadgeTest() {
    Box(
        Modifier.background(Color(0xFFEDC8FF)),
        contentAlignment = Alignment.TopStart
    ) {
        Text("5G", modifier = Modifier.padding(2.dp))
    }
}

@Composable
@ThemePreviews
private fun preview_end_container_content() {
    // rememberSaveable keeps the checked flag across saved-state restoration. The same
    // MutableState is shared with CheckboxTest, which both reads and writes it.
    val isChecked = rememberSaveable { mutableStateOf(false) }
    GroupRow(pos = Pos.SINGLE) {
        // The arrow is turned off, so the barrier is set by the checkbox, and the badge sits in
        // the subtitle container under the subtitle text.
        CardHeaderComponent(
            title = "test",
            subtitle = "test subtitle",
            startImageUrl = "some url",
            showIconBackground = false,
            endContainerContent = {
                CheckboxTest(isChecked)
            },
            subtitleContainerContent = { BadgeTest() },
            showEndArrow = false,
            headerType = HeaderType.INACTIVE
        )
    }
}

// /// TEST FOR CAHNGING SAVED STATE X)
@Composable
fun CheckboxTest(isChecked: MutableState<Boolean>) {
    val colors = CheckboxDefaults.colors(
        checkedColor = ComposeTheme.colors.formsRadioFillActiveDefaultColor,
        uncheckedColor = ComposeTheme.colors.formsRadioFillStrokeDefaultColor,
        checkmarkColor = ComposeTheme.colors.onPrimaryVariantColor
    )
    // The checkbox writes each new value straight back into the shared state, which recomposes the
    // header with the new checked value.
    Checkbox(isChecked.value, { isChecked.value = it }, colors = colors)
}

@Composable
@ThemePreviews
private fun preview_no_icon_title_and_subtitle() {
    GroupRow(pos = Pos.SINGLE) {
        // No icon is passed, so the Space placeholder path is used and the text starts 12dp from
        // the parent start.
        CardHeaderComponent(
            title = "test",
            subtitle = "test subtitle",
        )
    }
}
