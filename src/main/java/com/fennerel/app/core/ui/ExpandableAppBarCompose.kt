/*
 * Draws a collapsing app bar inside a collapsing-toolbar scope. It is driven by an expand fraction
 * from 0 (collapsed) to 1 (expanded) and by the flags, icons and listeners of an AppBarCompose.
 * Its layers stack in call order: a background carrying the large title, an optional end icon,
 * then a collapsed row with the small title and an optional back button. Two extensions, on
 * LazyListState and ScrollState, write whether the content can scroll into the Boolean state read
 * from LocalIsScrollableStateFlow. A thin gradient shadow is offered separately.
 */
package com.fennerel.app.core.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.TintedIconButton
import com.fennerel.commonUI.views.compose_components.cmsString

import kotlinx.coroutines.flow.distinctUntilChanged

import me.onebone.toolbar.CollapsingToolbarScope

import unnamed.toSp

/**
 * Both are dp values; the end icon and the small-title row always use the collapsed height, and
 * only the expanding background uses the expanded one.
 */
private const val collapsedAppbarHeight = 56
private const val expandedAppbarHeight = 96

@Composable
fun CollapsingToolbarScope.ExpandableAppBar(appBar: AppBarCompose, appBarExpandFraction: Float) {
    // When the bar does not expand, the large title stays at alpha 0 and the small title at 1
    // whatever the fraction. At fraction 0.85 the large title is (0.85 - 0.7) / 0.3 = 0.5 and the
    // small title clamps to 0; at 0.4 the small title is 0.4 / 0.8 = 0.5.
    val isContentScrollable = appBar.expandOnScroll

    // Large title fades in over the last 30% of the expansion
    val titleToEndIconAlpha = if (isContentScrollable) ((appBarExpandFraction - .7f) / .3f).coerceIn(0f, 1f) else 0f
    // Small title is fully visible when collapsed and gone at 80% expansion
    val titleToBackIconAlpha = if (isContentScrollable) ((1f - appBarExpandFraction - (1f - .8f)) / .8f).coerceIn(0f, 1f) else 1f

    val foregroundColor = ComposeTheme.colors.foregroundColor

    // The background alpha is 1 minus the fraction, so it is opaque when collapsed and transparent
    // when fully expanded, for example 0.75 at fraction 0.25.
    if (isContentScrollable) {
        Box(
            Modifier
                .height(expandedAppbarHeight.dp)
                .fillMaxWidth()
                .background(foregroundColor.copy(alpha = 1f - appBarExpandFraction))
                .parallax(1f)) {
            Text(
                appBar.title(),
                Modifier
                    .alpha(titleToEndIconAlpha)
                    .padding(start = 16.dp)
                    .align(Alignment.BottomStart),
                fontSize = toSp(32.dp),
                style = ComposeTheme.typography.h1,
            )
        }
    } else {
        // A bar that does not expand gets a fixed, fully opaque strip of the collapsed height.
        Box(Modifier
            .height(collapsedAppbarHeight.dp)
            .fillMaxWidth()
            .background(foregroundColor))
    }


    if (appBar.showEndIconButton) {
        Box(Modifier
            .height(collapsedAppbarHeight.dp)
            .fillMaxWidth()
            .road(Alignment.CenterEnd, Alignment.CenterEnd)) {


            // the close icon (the default) is named Close for the user
            val closeLabel = cmsString(R.string.close)
            // The content description is set only when the icon resolves to the default close
            // drawable, either because no resId is given or because it equals that drawable; any
            // other icon gets none here. The tint falls back to the theme body color.
            TintedIconButton(
                Modifier
                    .align(Alignment.CenterEnd)
                    .semantics { if ((appBar.endIconButtonResId ?: R.drawable.ic_close_with_circle) == R.drawable.ic_close_with_circle) contentDescription = closeLabel },
                resId = appBar.endIconButtonResId ?: R.drawable.ic_close_with_circle,
                tintColor = appBar.endIconButtonTintColor?.invoke() ?: ComposeTheme.colors.primaryBodyColor,
                onClick = {
                    appBar.endButtonListener?.invoke()
                })

        }
    }

    // Drawn after the other boxes, so the small title and back button sit on top of them.
    Box(
        Modifier
            .height(collapsedAppbarHeight.dp)
            .fillMaxWidth()
    ) {
        Text(
            appBar.title(),
            Modifier
                .alpha(titleToBackIconAlpha)
                .align(Alignment.Center),
            fontSize = toSp(20.dp),
            style = ComposeTheme.typography.h3,
        )

        // Tapping the back button does nothing when backButtonListener is null.
        if (appBar.showBackButton) {
            TintedIconButton(
                Modifier
                    .align(Alignment.CenterStart),
                iconSize = 20.dp,
                resId = R.drawable.ic_back_button_standered,
                onClick = {
                    appBar.backButtonListener?.invoke()
                })

        }
    }
}


@Composable
fun AppBarShadow(alpha: Float = 1f, modifier: Modifier = Modifier) {
    // The alpha parameter scales the top of the gradient: at 1 it starts at 6% black, at 0.5 at
    // 3%, and it fades to transparent over 5 dp.
    Box(
        modifier
            .height(5.dp)
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Black.copy(alpha = .06f * alpha),
                        Color.Transparent,
                    )
                )
            )
    )
}

/**
 * Reports true while some items are off screen; an empty list (0 of 0) reports false.
 * distinctUntilChanged writes only real changes, and the effect restarts only when the list state
 * object changes.
 */
@Composable
fun LazyListState.connectWithExpandingAppBar(): LazyListState {
    val flow = LocalIsScrollableStateFlow.current
    LaunchedEffect(this) {
        snapshotFlow { layoutInfo.visibleItemsInfo.size != layoutInfo.totalItemsCount }
            .distinctUntilChanged()
            .collect {
                flow.value = it
            }
    }
    return this
}

/**
 * Content counts as scrollable when maxValue is non-zero, meaning it is longer than the viewport;
 * a new value is written only when maxValue changes.
 */
@Composable
fun ScrollState.connectWithExpandingAppBar(): ScrollState {
    val isScrollable = LocalIsScrollableStateFlow.current
    LaunchedEffect(this) {
        snapshotFlow { maxValue }
            .distinctUntilChanged()
            .collect {
                isScrollable.value = it != 0
            }
    }
    return this
}

// Whether the screen content can scroll; updated by connectWithExpandingAppBar
val LocalIsScrollableStateFlow: ProvidableCompositionLocal<MutableState<Boolean>> = compositionLocalOf { mutableStateOf(false) }
