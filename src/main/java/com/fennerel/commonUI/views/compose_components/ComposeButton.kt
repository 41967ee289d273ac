/*
 * Renders a themed pill-shaped Compose Material button and derives its colors, border, width,
 * padding and content layout from a ButtonStyle. FennerelComposeButton resolves colors through
 * buttonColors and the border through borderStroke and styleColor. It then hands those colors to
 * ButtonContent, which cross-fades between a spinner and a centered label with an optional
 * trailing icon. Clicks go through debounceOnClick, which keeps one top-level lastClickTime, so an
 * accepted click from any debounced caller blocks every other debounced click for 1000 ms.
 * addShadow is a separate modifier that paints a blurred rounded shadow behind whatever it
 * decorates.
 */
package com.fennerel.commonUI.views.compose_components

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fennerel.app.views.ButtonStyle
import com.fennerel.app.views.ButtonStyle.FennerelButtonBorderless
import com.fennerel.app.views.ButtonStyle.FennerelButtonBorderlessLightGrey
import com.fennerel.app.views.ButtonStyle.FennerelButtonBorderlessSmall
import com.fennerel.app.views.ButtonStyle.FennerelButtonBorderlessSmallAlwaysWhite
import com.fennerel.app.views.ButtonStyle.FennerelButtonFilledGreen
import com.fennerel.app.views.ButtonStyle.FennerelButtonFilledPurple
import com.fennerel.app.views.ButtonStyle.FennerelButtonFilledPurpleSmall
import com.fennerel.app.views.ButtonStyle.FennerelButtonNotFilled
import com.fennerel.app.views.ButtonStyle.FennerelButtonNotFilledSmall
import com.fennerel.commonConst.AppConstants

@Composable
fun FennerelComposeButton(
    modifier: Modifier = Modifier,
    text: String,
    style: ButtonStyle = FennerelButtonFilledPurple,
    onClick: () -> Unit,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    @DrawableRes iconResId: Int? = null,
) {
    // The same ButtonColors instance feeds both Button and ButtonContent, so the spinner and icon
    // tint come from the same palette as the button surface.
    val colors = buttonColors(style)
    // Non-small styles fill the available width with a 48dp minimum height. Small styles keep the
    // caller's modifier untouched, so they size to their content.
    val buttonModifier = when {
        !style.isSmall -> modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)

        else -> modifier
    }

    Button(
        onClick = {
            if (!isLoading) {
                // While loading, a tap is swallowed before reaching the debounce, so it also
                // leaves lastClickTime unchanged.
                debounceOnClick(onClick)
            }
        },
        modifier = buttonModifier,
        enabled = enabled,
        elevation = buttonElevation(),
        shape = RoundedCornerShape(48.dp),
        border = borderStroke(style, enabled),
        colors = colors,
        contentPadding = if (style.isSmall) {
            // Small styles get only 12dp horizontal padding and no vertical padding. Larger styles
            // use the Material default.
            PaddingValues(horizontal = 12.dp)
        } else {
            ButtonDefaults.ContentPadding
        }
    ) {
        ButtonContent(text, isLoading, style, colors, iconResId)
    }
}

// Draws a rounded shadow behind the content using the framework paint's shadow layer.
@Composable
fun Modifier.addShadow(
    color: Color = ComposeTheme.colors.backgroundColor,
    alpha: Float = 1f,
    cornersRadius: Dp = 24.dp,
    shadowBlurRadius: Dp = 16.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
): Modifier = drawBehind(
    remember<DrawScope.() -> Unit>(color, alpha, shadowBlurRadius, offsetX, offsetY, cornersRadius) {
        {
            // The shadow color takes the requested alpha. The paint's own fill is the same color
            // at alpha 0, so the rounded rectangle itself is invisible and only its shadow layer
            // shows.
            val shadowColor = color.copy(alpha = alpha).toArgb()
            val transparentColor = color.copy(alpha = 0f).toArgb()
            drawIntoCanvas { canvas ->
                val paint = Paint()
                val frameworkPaint = paint.asFrameworkPaint()
                frameworkPaint.color = transparentColor
                // The dp values are converted with the current density. For example, the default
                // 16dp blur becomes 32px at density 2.
                frameworkPaint.setShadowLayer(
                    shadowBlurRadius.toPx(),
                    offsetX.toPx(),
                    offsetY.toPx(),
                    shadowColor
                )
                // The rectangle spans the full drawn area from (0,0) to (width,height) and uses
                // equal x and y corner radii.
                canvas.drawRoundRect(
                    0f,
                    0f,
                    size.width,
                    size.height,
                    cornersRadius.toPx(),
                    cornersRadius.toPx(),
                    paint
                )
            }
        }
    }
)

/**
 * Used as an expression, this when must cover every ButtonStyle, so adding a style requires a
 * branch here. Several branches are identical: BorderlessSmall matches BorderlessLightGrey, and
 * FilledPurpleSmall matches FilledPurple.
 */
@Composable
@SuppressLint("ComposableNaming")
private fun buttonColors(
    style: ButtonStyle
) = when (style) {
    FennerelButtonFilledPurple -> ButtonDefaults.buttonColors(
        backgroundColor = ComposeTheme.colors.buttonPrimaryFillDefaultColor,
        contentColor = ComposeTheme.colors.buttonPrimaryDefaultContentColor,
        disabledBackgroundColor = ComposeTheme.colors.disabledBackgroundColor,
        disabledContentColor = ComposeTheme.colors.buttonPrimaryDefaultContentColor
    )

    // Both outline styles use the stroke color as content color, so the text matches the border
    // that borderStroke draws.
    FennerelButtonNotFilledSmall, FennerelButtonNotFilled -> ButtonDefaults.buttonColors(
        backgroundColor = ComposeTheme.colors.buttonOutlineFillDefaultColor,
        contentColor = ComposeTheme.colors.buttonOutlineStrokeDefaultColor,
        disabledBackgroundColor = ComposeTheme.colors.buttonOutlineFillDisabledColor,
        disabledContentColor = ComposeTheme.colors.buttonOutlineStrokeDisabledColor
    )

    FennerelButtonFilledGreen -> ButtonDefaults.buttonColors(
        backgroundColor = ComposeTheme.colors.buttonTransactionalDefaultFillColor,
        contentColor = ComposeTheme.colors.buttonTransactionDefaultContentColor,
        disabledBackgroundColor = ComposeTheme.colors.disabledBackgroundColor,
        disabledContentColor = ComposeTheme.colors.buttonTransactionDefaultContentColor
    )

    FennerelButtonBorderlessSmall -> ButtonDefaults.buttonColors(
        backgroundColor = ComposeTheme.colors.buttonPrimaryFillDefaultColor,
        contentColor = ComposeTheme.colors.buttonPrimaryDefaultContentColor,
        disabledBackgroundColor = ComposeTheme.colors.buttonOutlineFillDisabledColor,
        disabledContentColor = ComposeTheme.colors.buttonOutlineDisabledColor
    )

    FennerelButtonBorderlessLightGrey -> ButtonDefaults.buttonColors(
        backgroundColor = ComposeTheme.colors.buttonPrimaryFillDefaultColor,
        contentColor = ComposeTheme.colors.buttonPrimaryDefaultContentColor,
        disabledBackgroundColor = ComposeTheme.colors.buttonOutlineFillDisabledColor,
        disabledContentColor = ComposeTheme.colors.buttonOutlineDisabledColor
    )

    FennerelButtonFilledPurpleSmall -> ButtonDefaults.buttonColors(
        backgroundColor = ComposeTheme.colors.buttonPrimaryFillDefaultColor,
        contentColor = ComposeTheme.colors.buttonPrimaryDefaultContentColor,
        disabledBackgroundColor = ComposeTheme.colors.disabledBackgroundColor,
        disabledContentColor = ComposeTheme.colors.buttonPrimaryDefaultContentColor
    )

    FennerelButtonBorderlessSmallAlwaysWhite -> ButtonDefaults.buttonColors(
        backgroundColor = ComposeTheme.colors.buttonWhiteDefaultBackgroundColor,
        contentColor = ComposeTheme.colors.buttonWhiteDefaultContentColor,
        disabledBackgroundColor = ComposeTheme.colors.buttonOutlineFillDisabledColor,
        disabledContentColor = ComposeTheme.colors.buttonOutlineDisabledColor
    )

    FennerelButtonBorderless -> ButtonDefaults.buttonColors(
        backgroundColor = ComposeTheme.colors.buttonBorderlessColor,
        contentColor = ComposeTheme.colors.primaryBodyColor,
        disabledBackgroundColor = ComposeTheme.colors.buttonBorderlessDisabledColor,
        disabledContentColor = ComposeTheme.colors.primaryBodyColor
    )
}

/**
 * All four elevation states are zero, so Material never draws its own shadow in any interaction
 * state.
 */
@Composable
@SuppressLint("ComposableNaming")
private fun buttonElevation() = ButtonDefaults.elevation(
    defaultElevation = 0.dp,
    pressedElevation = 0.dp,
    hoveredElevation = 0.dp,
    focusedElevation = 0.dp,
)

/**
 * Returns null for filled and borderless styles, so Button draws no border for them. Outline
 * styles get a 2dp stroke.
 */
@Composable
@SuppressLint("ComposableNaming")
private fun borderStroke(
    style: ButtonStyle,
    enabled: Boolean
): BorderStroke? {
    return when (style) {
        FennerelButtonFilledPurple,
        FennerelButtonFilledPurpleSmall,
        FennerelButtonFilledGreen,
        FennerelButtonBorderless,
        FennerelButtonBorderlessLightGrey,
        FennerelButtonBorderlessSmall,
        FennerelButtonBorderlessSmallAlwaysWhite -> null

        FennerelButtonNotFilled,
        FennerelButtonNotFilledSmall -> {
            // styleColor is non-null for exactly these two styles, so let always produces a stroke
            // here. The color switches between the default and disabled outline color with
            // enabled.
            styleColor(style, enabled)?.let { borderColor ->
                BorderStroke(2.dp, borderColor)
            }
        }
    }
}

@Composable
@SuppressLint("ComposableNaming")
private fun styleColor(
    style: ButtonStyle,
    enabled: Boolean
): Color? {
    // Any style other than the two outline ones yields null.
    return if (style == FennerelButtonNotFilledSmall || style == FennerelButtonNotFilled) {
        if (enabled) ComposeTheme.colors.buttonOutlineStrokeDefaultColor
        else ComposeTheme.colors.buttonOutlineDisabledColor
    } else {
        null
    }
}

@Composable
private fun ButtonContent(
    text: String,
    progressIndicatorVisible: Boolean,
    style: ButtonStyle,
    colors: ButtonColors,
    @DrawableRes iconResId: Int?,
) {
    // Text ignores this value and takes its color from the Button's content color, which follows
    // enabled. fontColor only tints the spinner and the icon. Filled styles use onPrimaryColor.
    // The rest read the enabled content color even when the button is disabled, so the spinner and
    // icon keep that color either way.
    val fontColor: Color = when (style) {
        FennerelButtonFilledPurple,
        FennerelButtonFilledPurpleSmall,
        FennerelButtonFilledGreen -> ComposeTheme.colors.onPrimaryColor

        FennerelButtonNotFilled,
        FennerelButtonBorderless,
        FennerelButtonBorderlessLightGrey,
        FennerelButtonBorderlessSmall,
        FennerelButtonBorderlessSmallAlwaysWhite,
        FennerelButtonNotFilledSmall -> colors.contentColor(enabled = true).value
    }

    // Both children are centered in one Box, so the spinner and label overlap while one fades out
    // and the other fades in.
    Box {
        FadeAnimatedVisibility(
            visible = progressIndicatorVisible,
            modifier = Modifier.align(Alignment.Center)
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(25.dp),
                color = fontColor,
                strokeWidth = 2.dp
            )
        }
        FadeAnimatedVisibility(
            visible = progressIndicatorVisible.not(),
            modifier = Modifier.align(Alignment.Center)
        ) {
            // Small buttons lay out text then icon in a wrapping Row. Others use a full-width
            // layout that keeps the text centered.
            if (style.isSmall) {
                CenteredTextWithIconSmall(text, fontColor, iconResId)
            } else {
                CenteredTextWithIconBig(text, fontColor, iconResId)
            }
        }
    }
}

@Composable
fun CenteredTextWithIconSmall(buttonText: String, color: Color, @DrawableRes iconResId: Int?) {
    // Content is start-arranged. With no icon, the Row holds only the single-line, ellipsized
    // text.
    Row (
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ){
        Text(
            text = buttonText,
            modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ComposeTheme.typography.button
        )

        // The icon sits 16dp after the text and is always tinted with the given color.
        iconResId?.let {
            TintedIcon(
                modifier = Modifier
                    .padding(start = 16.dp),
                resId = it,
                shouldTint = true,
                tintColor = color
            )
        }
    }

}

@Composable
fun CenteredTextWithIconBig(buttonText: String, color: Color, @DrawableRes iconResId: Int?) {
    // The parent fills the button width, so centering the text against it centers the text on the
    // whole button.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {

        val (text, icon) = createRefs()
        Text(
            text = buttonText,
            modifier = Modifier.constrainAs(text) {
                // The text is constrained only to the parent's center, so adding or removing the
                // icon does not shift the label.
                centerHorizontallyTo(parent)
                centerVerticallyTo(parent)
            },
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ComposeTheme.typography.button
        )

        iconResId?.let {
            TintedIcon(
                modifier = Modifier
                    .constrainAs(icon) {
                        // The icon is pinned to the parent's end and aligned vertically with the
                        // text, at a fixed 20dp size.
                        end.linkTo(parent.end)
                        centerVerticallyTo(text)
                    }
                    .size(20.dp),
                resId = it,
                shouldTint = true,
                tintColor = color
            )
        }
    }
}

/**
 * Wraps a lambda so that calling the result goes through debounceOnClick. It shares the same
 * lastClickTime as the button, so it is throttled together with every other debounced click.
 */
fun (() -> Unit).debounce(): () -> Unit {
    return { debounceOnClick(this) }
}


/**
 * A process-wide timestamp in milliseconds. Starting at 0 lets the first click pass, because any
 * current time minus 0 is at least 1000.
 */
var lastClickTime = 0L

// Drops clicks that arrive within a second of the last accepted one; tests bypass the check.
fun debounceOnClick(onClick: () -> Unit) {
    // In tests the click runs immediately, and lastClickTime is not updated.
    if (AppConstants.isTest()) {
        onClick()
        return
    }
    val currentTime = System.currentTimeMillis()
    // Only accepted clicks move the window. With an accepted click at 10_000, a click at 10_999 is
    // dropped (999 < 1000) and one at 11_000 runs.
    if (currentTime - lastClickTime >= 1000) {
        lastClickTime = currentTime
        onClick()
    }
}

@Preview(showBackground = true)
@Composable
private fun preview_fennerel_button_small() {
    // Preview with the FennerelButtonBorderless style, wrapped in the app theme so ComposeTheme
    // colors resolve.
    ComposeTheme.FennerelMaterialTheme {
        FennerelComposeButton(onClick = {}, text = "Small purple button", style = FennerelButtonBorderless)
    }
}

@Preview(showBackground = true)
@Composable
private fun preview_fennerel_button_large() {
    ComposeTheme.FennerelMaterialTheme {
        // Uses the default FennerelButtonFilledPurple style.
        FennerelComposeButton(onClick = {}, text = "Big purple button")
    }
}
