/*
 * Renders a full-width card with a tinted info icon followed by a message, using whatever shape
 * the caller passes in. AlertCard is itself a composable function taking a Shape, so it can be
 * handed to code expecting a @Composable (Shape) -> Unit; the message is fixed at construction and
 * the shape is chosen on each call.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme

class AlertCard(private val message: String) : @Composable (Shape) -> Unit {
    @Composable
    override fun invoke(shape: Shape) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = shape,
        ) {
            // Padding sits on the inner row rather than the card, so the card's shape reaches its
            // edges while the content keeps 16dp sides and 12dp above and below.
            Row(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = "",
                    modifier = Modifier.size(21.dp),
                    colorFilter = ColorFilter.tint(ComposeTheme.colors.alertPrimaryAttentionAccent)
                )
                // The 8dp horizontal padding spaces the message away from the icon on its left.
                Text(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    text = message,
                    color = ComposeTheme.colors.alertPrimaryAttentionContent,
                    style = ComposeTheme.typography.body1
                )
            }
        }
    }
}
