package com.fennerel.commonUI.views.compose_components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.R

/**
 * The centre text of a [BaseListRowItem] and the style it is shown in.
 */
data class BaseListRowItemData(
    val centerText: String,
    val centerStyle: RowItemTextStyle,
)

/**
 * A row with its centre text; [modifier] is the centre text's (a weight fills the row's width).
 */
@Composable
fun BaseListRowItem(
    item: BaseListRowItemData,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = verticalAlignment) {
        when (item.centerStyle) {
            RowItemTextStyle.LABEL -> Body2Text(text = item.centerText, modifier = modifier)
        }
    }
}

/**
 * A text with an image before it; [textMultiLine] lets the text wrap instead of ending in an
 * ellipsis.
 */
data class LabelGood(
    val text: String,
    @DrawableRes val image: Int,
    val textMultiLine: Boolean = false,
)

@Composable
fun TwoTextRow(
    modifier: Modifier = Modifier,
    label: LabelGood,
    containerColor: Color = Color.Transparent,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(containerColor)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        TintedIcon(
            modifier = Modifier.padding(end = 16.dp).size(24.dp),
            resId = label.image,
            tintColor = ComposeTheme.colors.primaryBodyColor
        )
        Text(
            text = label.text,
            style = ComposeTheme.typography.body1,
            color = ComposeTheme.colors.primaryBodyColor,
            maxLines = if (label.textMultiLine) Int.MAX_VALUE else 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun PlainTextRow(modifier: Modifier = Modifier, text: String) {
    BodyText(
        text = text,
        color = ComposeTheme.colors.primaryBodyColor,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    )
}

/**
 * A link row: the text with an arrow at the end, or an arrow that leads out of the app.
 */
@Composable
fun GroupType2Row(
    text: String,
    showArrow: Boolean = true,
    showExternalArrow: Boolean = false,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        BodyText(text = text, color = ComposeTheme.colors.linkColor, modifier = Modifier.weight(1f))
        if (showArrow || showExternalArrow) {
            TintedIcon(
                modifier = Modifier.size(24.dp),
                resId = if (showExternalArrow) R.drawable.ic_link else R.drawable.ic_list_item_arrow,
                tintColor = ComposeTheme.colors.linkColor
            )
        }
    }
}

/**
 * An image that fills the row's width, drawn at its end.
 */
@Composable
fun ImageEndContent(painter: Painter, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        Image(painter = painter, contentDescription = null, contentScale = ContentScale.FillWidth)
    }
}
