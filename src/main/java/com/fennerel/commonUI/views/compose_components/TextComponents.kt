package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Gives [content] the body1 text style and the primary body colour.
 */
@Composable
fun BodyM(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        ProvideTextStyle(ComposeTheme.typography.body1.copy(color = ComposeTheme.colors.primaryBodyColor)) {
            content()
        }
    }
}

@Composable
fun TBody2(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ComposeTheme.colors.primaryBodyColor,
    textAlign: TextAlign? = null,
) {
    Text(modifier = modifier, text = text, color = color, textAlign = textAlign, style = ComposeTheme.typography.body2)
}

@Composable
fun TBodyBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ComposeTheme.colors.primaryBodyColor,
    textAlign: TextAlign? = null,
) {
    Text(modifier = modifier, text = text, color = color, textAlign = textAlign, style = ComposeTheme.typography.body1_bold)
}

@Composable
fun Subtitle2Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ComposeTheme.colors.primaryBodyColor,
    textAlign: TextAlign? = null,
) {
    Text(modifier = modifier, text = text, color = color, textAlign = textAlign, style = ComposeTheme.typography.subtitle2)
}

/**
 * A sub header over a group of rows, inset like [ListHeader].
 */
@Composable
fun SubHeaderText(text: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
        text = text,
        color = ComposeTheme.colors.primaryBodyColor,
        style = ComposeTheme.typography.subtitle2
    )
}

/**
 * A list header as a text: the same look as [ListHeader].
 */
@Composable
fun ListHeaderText(text: String, modifier: Modifier = Modifier) {
    ListHeader(text = text, modifier = modifier)
}

/**
 * The text styles a [BaseListRowItem] text can take.
 */
enum class RowItemTextStyle { LABEL }

/**
 * A hand-drawn look; the machine has no Amatic font, so the system's cursive family stands in.
 */
object AmaticFontTypography {
    val h5 = TextStyle(fontFamily = FontFamily.Cursive, fontSize = 20.sp)
}
