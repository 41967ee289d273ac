/*
 * Renders a full-screen status layout whose image, texts and button are all driven by one
 * ProgressState. The centered Box stacks four fading image slots, each tied to a different
 * animationState case, so a state change fades one image out while another fades in within the
 * same spot. Title, HTML subtitle, the caller's centerContent, an optional weighted spacer and an
 * optional button then follow top-down in the Column. A preview switches from loading to failure
 * on button click, and two private helpers hand their AnimatedVisibilityScope to the shared
 * imagery.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fennerel.commonUI.R

/**
 * Shows an animated status image for [state] together with a title,
 * subtitle, optional center content and an optional button.
 */
@Composable
fun ProgressViewCompose(
    state: ProgressState,
    testTag: String? = null,
    topPadding: Dp = 80.dp,
    centerContent: @Composable () -> Unit = {}
) {
    // The background is applied before the padding, so the colour also fills the 32dp and 16dp
    // padded margins.
    Column(
        modifier = Modifier
            .background(color = ComposeTheme.colors.backgroundColor)
            .padding(horizontal = 32.dp, vertical = 16.dp)
            .testTag(testTag ?: "")
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(top = topPadding),
            contentAlignment = Alignment.Center
        ) {
            // An INFO iconState picks the info drawable with the info colour; any other iconState
            // falls back to the check circle with the positive colour.
            FadeAnimatedVisibility(visible = state.animationState == ProgressAnimationState.Success) {
                TintedIcon(
                    modifier = Modifier.size(64.dp),
                    resId = if (state.iconState == IconState.INFO) R.drawable.ic_info_filled else R.drawable.ic_check_circle_filled,
                    tintColor = if (state.iconState == IconState.INFO) ComposeTheme.colors.progressInfoColor else ComposeTheme.colors.progressPositiveColor
                )
            }

            FadeAnimatedVisibility(visible = state.animationState == ProgressAnimationState.Failure) {
                ProgressFailureImagery()
            }

            FadeAnimatedVisibility(visible = state.animationState == ProgressAnimationState.Loading) {
                ProgressLoadingImagery()
            }

            // Make sure the latest ProgressAnimationState.Icon is available for the animation when exiting.
            val icon = state.animationState as? ProgressAnimationState.Icon
            // The remembered holder survives recompositions and keeps the last Icon case. When
            // animationState moves away, icon becomes null but the holder still has a drawable for
            // the fade-out.
            val iconState = remember { mutableStateOf(icon) }
            if (icon != null) iconState.value = icon

            // The non-null assertions below hold because this content is only composed after
            // animationState has been an Icon at least once, which has already filled the holder.
            FadeAnimatedVisibility(visible = state.animationState is ProgressAnimationState.Icon) {
                TintedIcon(
                    modifier = Modifier.size(64.dp),
                    resId = iconState.value!!.iconResId,
                    shouldTint = iconState.value!!.shouldTint
                )
            }
        } // End Box

        // A null title renders as empty text but keeps the 16dp top padding, so the layout below
        // does not shift.
        Text(
            text = state.title ?: "",
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .testTag("tag_text"),
            color = ComposeTheme.colors.primaryBodyColor,
            textAlign = TextAlign.Center,
            style = ComposeTheme.typography.h2,
        )

        // subtitleAlignLeft is passed through to HtmlText; a null subtitle is handled like a null
        // title.
        HtmlText(
            text = state.subtitle ?: "",
            style = R.style.Body1,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .testTag("tag_html_text"),
            alignLeft = state.subtitleAlignLeft
        )

        // We want to ensure that any additional views can be added here
        centerContent()

        // If the button is aligned to bottom, we want to add a 'weighted' spacer
        // here to ensure we have the padding configuration we need.
        if (state.buttonAlignBottom) {
            // Inside a Column, weight(1f) takes all remaining height, which pushes the button to
            // the bottom. Without it, the button sits directly under the center content.
            Spacer(
                modifier = Modifier.weight(1f)
            )
        }

        // No button is shown when buttonText is null, even if onClickButton is set.
        state.buttonText?.let { text ->
            FennerelComposeButton(
                style = state.buttonStyle,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .testTag("button"),
                text = text,
                iconResId = state.buttonIconRes,
                onClick = remember(state) {
                    {
                        // The lambda is rebuilt only when state changes. A null onClickButton
                        // makes the click do nothing.
                        state.onClickButton?.let { it() }
                    }
                },
                isLoading = false,
                enabled = true
            )
        }
    }
}

@Preview
@Composable
internal fun _preview_load_to_success() {
    // The preview flag starts false, which selects the Loading state.
    val isSuccess = remember { mutableStateOf(false) }
    // Keying on isSuccess keeps the same click lambda across recompositions.
    val onClick = remember(isSuccess) {
        {
            isSuccess.value = true
        }
    }

    // Clicking sets isSuccess, which changes the mapping from Loading to Failure.
    ProgressViewCompose(
        state = when (isSuccess.value) {
            true -> ProgressAnimationState.Failure
            false -> ProgressAnimationState.Loading
        }.let {
            when (it) {
                // The loading case shows only a button; the other case adds a title and a two-line
                // subtitle.
                ProgressAnimationState.Loading -> ProgressState(
                    animationState = it,
                    buttonText = "Klicka!",
                    onClickButton = onClick
                )
                else -> ProgressState(
                    animationState = it,
                    title = "En titel med normal längd",
                    subtitle = "En subtitle med två rader som radbryts pga textstyckets längd.",
                    buttonText = "En knapp med en text",
                    onClickButton = onClick
                )
            }
        }
    )
}

/**
 * The failure image: the alert icon in the negative colour.
 */
@Composable
private fun AnimatedVisibilityScope.ProgressFailureImagery() {
    // The receiver scope is handed on so the shared failure icon can use the surrounding enter and
    // exit transition.
    ProgressViewComposeImagery.failureIcon(this)
}

/**
 * The loading image: a spinning ring.
 */
@Composable
private fun AnimatedVisibilityScope.ProgressLoadingImagery() {
    // Same pattern for the loading ring.
    ProgressViewComposeImagery.loadingRing(this)
}
