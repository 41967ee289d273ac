/*
 * Compose building blocks for list screens: a section header, a padded text column, a family of
 * text wrappers, a divider, a lazy column that draws dividers between its rows, and a card. Most
 * text wrappers take the same text, modifier, color, textAlign and onTextLayout parameters and
 * pass them to Material Text. They differ only in the fixed ComposeTheme typography style and the
 * default color. AnnotatedText instead takes its style from the caller. GroupRowLazyColumn draws
 * the local Divider between rows, and ListCard hands its content to StyledCard.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.R

@Composable
fun ListHeader(text: String, modifier: Modifier = Modifier) {
    Box(modifier, Alignment.TopStart) {
        // The start padding of 16dp and vertical padding of 12dp match TextBlock's padding, so a
        // header lines up with the text blocks under it.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 0.dp, top = 12.dp, bottom = 12.dp),
            text = text,
            style = ComposeTheme.typography.subtitle1
        )
    }
}

@Composable
fun TextBlock(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The caller's modifier is applied first, and fillMaxWidth and the padding are chained after
    // it. Because of this order, a background set by the caller also covers the padded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

    ) {
        content.invoke()
    }
}

@Composable
fun HeaderText(
    text: String,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    modifier: Modifier = Modifier
) {
    // Unlike the other wrappers, modifier is the last parameter here, so positional calls must
    // pass color and textAlign before it. Color.Unspecified lets Text take its color from the
    // style, and a null textAlign keeps the style's alignment.
    Text(
        modifier = modifier, color = color, text = text, textAlign = textAlign,
        style = ComposeTheme.typography.subtitle1
    )
}

@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // The default color is Unspecified, so the text follows the body1 style or the ambient content
    // color. Body2Text differs here, because it defaults to the theme's secondary body color.
    Text(
        modifier = modifier,
        color = color,
        text = text,
        textAlign = textAlign,
        onTextLayout = onTextLayout,
        style = ComposeTheme.typography.body1
    )
}

@Composable
fun Body2Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ComposeTheme.colors.secondaryBodyColor,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    Text(
        modifier = modifier,
        color = color,
        text = text,
        textAlign = textAlign,
        onTextLayout = onTextLayout,
        style = ComposeTheme.typography.body2
    )
}

@Composable
fun BodyHtmlText(text: String, modifier: Modifier = Modifier) {
    // Unlike the Compose wrappers, this passes an Android style resource rather than a
    // ComposeTheme text style, and it has no color or alignment parameters.
    HtmlText(
        text = text,
        modifier = modifier,
        style = R.style.Body1
    )
}

@Composable
fun H1Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ComposeTheme.colors.primaryBodyColor,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    Text(
        modifier = modifier,
        color = color,
        text = text,
        textAlign = textAlign,
        onTextLayout = onTextLayout,
        style = ComposeTheme.typography.h1
    )
}

// region typography
@Composable
fun H3Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ComposeTheme.colors.primaryBodyColor,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    Text(
        modifier = modifier, color = color, text = text, textAlign = textAlign,
        onTextLayout = onTextLayout,
        style = ComposeTheme.typography.h3
    )
}

@Composable
fun Subtitle1Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ComposeTheme.colors.primaryBodyColor,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {}

) {
    Text(
        modifier = modifier, color = color, text = text, textAlign = textAlign,
        onTextLayout = onTextLayout,
        style = ComposeTheme.typography.subtitle1
    )
}

@Composable
fun Caption2Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ComposeTheme.colors.secondaryBodyColor,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    Text(
        modifier = modifier, color = color, text = text, textAlign = textAlign,
        onTextLayout = onTextLayout,
        style = ComposeTheme.typography.caption2
    )
}

@Composable
fun FootnoteText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ComposeTheme.colors.secondaryBodyColor,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    Text(
        modifier = modifier, color = color, text = text, textAlign = textAlign,
        onTextLayout = onTextLayout,
        style = ComposeTheme.typography.footnote
    )
}

@Composable
fun AnnotatedText(
    text: AnnotatedString,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = ComposeTheme.colors.primaryBodyColor,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // A color other than Unspecified overrides the color in the supplied textStyle, and the
    // default is the theme's primary body color rather than the style's own color.
    Text(
        modifier = modifier, color = color, text = text, textAlign = textAlign,
        onTextLayout = onTextLayout, style = textStyle
    )
}
// endregion

@Composable
fun Divider(modifier: Modifier = Modifier) {
    // The line is full width and 1dp tall, and it is filled with the theme's background color.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(ComposeTheme.colors.backgroundColor)
    )
}

@Composable
fun <T> GroupRowLazyColumn(list: List<T>, creator: @Composable (T) -> Unit) {
    LazyColumn {
        // Each element becomes its own item without a key, so item identity depends on position.
        // The index is captured so that each item can tell whether it is the last one.
        list.forEachIndexed { idx, element ->
            item {
                creator(element)
                // separate rows, but not after the last one
                if (idx < list.lastIndex) {
                    Divider()
                }
            }
        }
    }
}

@Composable
fun ListCard(
    addPadding: Boolean = true,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // When addPadding is false, null is passed as contentPadding, and StyledCard decides what null
    // means.
    val padding = if (addPadding) {
        PaddingValues(16.dp)
    } else null
    // The 8dp vertical padding sits outside the card, so two ListCards stacked one after the other
    // end up 16dp apart.
    StyledCard(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
        contentPadding = padding,
        onClick = onClick
    ) { content() }
}
