package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * PRIMARY is drawn in the link colour.
 */
enum class BasicButtonMode { PRIMARY }

/**
 * A text button's content for a row that handles the click itself (e.g. a GroupRow with onClick).
 */
@Composable
fun BasicButton(
    text: String,
    modifier: Modifier = Modifier,
    mode: BasicButtonMode = BasicButtonMode.PRIMARY,
) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        textAlign = TextAlign.Center,
        style = ComposeTheme.typography.button,
        color = when (mode) {
            BasicButtonMode.PRIMARY -> ComposeTheme.colors.linkColor
        }
    )
}
