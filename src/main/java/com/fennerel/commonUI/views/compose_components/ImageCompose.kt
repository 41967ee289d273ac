/*
 * Compose helpers for drawing images from drawable resources and from URLs. The resource helpers
 * all go through DrawableResImage, which picks the scaling and decides whether to tint. UrlImage
 * works in one of two ways: in previews and tooling it draws a local drawable, and at runtime
 * Coil's SubcomposeAsyncImage loads the URL. While the image loads, it shows either the caller's
 * loader or a delayed, animated logo, and on error it can show a fallback drawable.
 * NetworkImageContentScaledWithPlaceholder builds on UrlImage and uses one placeholder for all of
 * these cases.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.fennerel.commonUI.R
import kotlinx.coroutines.delay

@Composable
fun DrawableResImage(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int,
    shouldTint: Boolean = false,
    tintColor: Color? = null,
    contentScale: ContentScale? = null,
    contentDescription: String
) {
    // Tinting needs both a true shouldTint and a non-null tintColor; for example, shouldTint =
    // true with a null colour draws the image untinted. A null contentScale becomes Fit.
    Image(
        modifier = modifier,
        painter = painterResource(id = resId),
        contentDescription = contentDescription,
        contentScale = contentScale ?: ContentScale.Fit,
        colorFilter = if (shouldTint && tintColor != null) ColorFilter.tint(tintColor) else null,
    )
}

/**
 * Calls that pass resId resolve to this overload rather than to the foundation Image; it never
 * tints.
 */
@Composable
fun Image(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int,
    contentScale: ContentScale? = null,
    contentDescription: String
) {
    DrawableResImage(
        modifier = modifier,
        resId = resId,
        contentScale = contentScale,
        contentDescription = contentDescription
    )
}

@Composable
fun TintedIcon(
    modifier: Modifier = Modifier.size(24.dp),
    @DrawableRes resId: Int,
    shouldTint: Boolean = true,
    tintColor: Color = ComposeTheme.colors.primaryBodyColor
) {
    // The default tint colour is read from ComposeTheme during composition, and the content
    // description is always the fixed text "Icon".
    DrawableResImage(
        modifier = modifier,
        resId = resId,
        shouldTint = shouldTint,
        tintColor = tintColor,
        contentDescription = "Icon"
    )
}

@Composable
fun TintedIconButton(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
    @DrawableRes resId: Int,
    shouldTint: Boolean = true,
    tintColor: Color = ComposeTheme.colors.primaryBodyColor,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        // The size is chained after iconModifier, so a size already set in iconModifier is applied
        // first and takes precedence over iconSize.
        TintedIcon(
            modifier = iconModifier.size(iconSize),
            resId = resId,
            shouldTint = shouldTint,
            tintColor = tintColor
        )
    }
}

@Composable
fun UrlImage(
    url: String,
    @DrawableRes previewImageRes: Int = R.drawable.mock_image_16_9,
    @DrawableRes errorFallbackImageRes: Int? = null,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    defaultLoaderModifier: Modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(16f / 9f),
    loaderContent: (@Composable () -> Unit)? = null,
    contentDescription: String,
) {
    // Inspection mode is true in Compose previews, so no network load is attempted there and
    // previewImageRes is drawn instead.
    if (LocalInspectionMode.current) {
        Image(
            modifier = modifier,
            resId = previewImageRes,
            contentScale = contentScale,
            contentDescription = contentDescription
        )
    } else {
        // The error slot draws something only when errorFallbackImageRes is non-null; otherwise a
        // failed load leaves the slot empty.
        SubcomposeAsyncImage(
            model = url,
            contentDescription = contentDescription,
            modifier = modifier,
            loading = {
                loaderContent?.invoke() ?: AsyncImageLoader(defaultLoaderModifier)
            },
            error = {
                errorFallbackImageRes?.let {
                    // The fallback reuses the caller's modifier and contentScale, so it takes the
                    // same bounds as the loaded image would.
                    Image(
                        modifier = modifier,
                        resId = it,
                        contentScale = contentScale,
                        contentDescription = "Failed to load image"
                    )
                }
            },
            contentScale = contentScale
        )
    }
}

@Composable
private fun AsyncImageLoader(loaderContainerModifier: Modifier) {
    // With the default loader modifier, this Box fills the width at a 16:9 ratio and centres the
    // logo inside it.
    Box(
        modifier = loaderContainerModifier,
        contentAlignment = Alignment.Center
    ) {
        // Because the flag is saveable, a loader that is recreated after being shown comes back
        // already visible and does not replay the delay.
        var visible by rememberSaveable { mutableStateOf(false) }
        val density = LocalDensity.current
        // Each tween is (durationMillis = 200, delayMillis = 400), and the logo slides up from
        // 10dp below. Added to the 400ms wait below, the logo starts appearing about 800ms after
        // the loader is composed and is fully in place at about 1000ms.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(200, 400)) + slideInVertically(
                animationSpec = tween(
                    200,
                    400
                )
            ) { with(density) { 10.dp.roundToPx() } }
        ) {
            // A 0.6 scale on TintedIcon's default 24dp size draws the logo at about 14.4dp, while
            // its layout size stays 24dp.
            TintedIcon(
                modifier = Modifier.scale(0.6f),
                resId = R.drawable.ic_new_fennerel,
                shouldTint = true,
                tintColor = ComposeTheme.colors.primaryBodyColor
            )
        }

        // The constant key runs this effect once for each time the loader enters composition. If
        // the image finishes loading sooner, the loader leaves composition and the coroutine is
        // cancelled, so the logo never shows for fast loads.
        LaunchedEffect(true) {
            delay(400)
            visible = true
        }
    }
}

@Preview
@Composable
private fun preview_image_loader() {
    // A 300dp-wide box with a 16:9 loader gives a loader height of 168.75dp.
    Box(
        modifier = Modifier
            .width(300.dp)
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImageLoader(
            loaderContainerModifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
        )
    }
}

/**
 * A network image scaled to fill its bounds; the placeholder shows while it loads, in previews
 * and when the load fails.
 */
@Composable
fun NetworkImageContentScaledWithPlaceholder(
    modifier: Modifier = Modifier,
    imageUrl: String,
    @DrawableRes placeholderId: Int,
    contentDescription: String,
) {
    // The placeholder is used in previews, while loading and on error. The loading copy reuses the
    // same modifier and Crop, so the image replaces it without a size change.
    UrlImage(
        url = imageUrl,
        previewImageRes = placeholderId,
        errorFallbackImageRes = placeholderId,
        modifier = modifier,
        contentScale = ContentScale.Crop,
        loaderContent = {
            Image(
                modifier = modifier,
                resId = placeholderId,
                contentScale = ContentScale.Crop,
                contentDescription = contentDescription
            )
        },
        contentDescription = contentDescription
    )
}
