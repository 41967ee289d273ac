/*
 * A small circular close button: a 20dp Material Button on a translucent grey background, showing
 * the outlined Close icon tinted blue. Taps are passed on to the caller's onClick. A private
 * preview renders it with a no-op handler.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        modifier = modifier
            .size(20.dp),
        onClick = { onClick() },
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(0xC98C8C8C)
        ),
        contentPadding = PaddingValues(0.dp),
        content = {
            Icon(
                imageVector =  Icons.Outlined.Close,
                contentDescription =  "arrow back",
                tint = Color.Blue
            )
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun preview_close() {
    CloseButton(onClick = {})
}
