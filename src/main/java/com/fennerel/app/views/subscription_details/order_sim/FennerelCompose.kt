package com.fennerel.app.views.subscription_details.order_sim

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.fennerel.commonUI.views.compose_components.ComposeTheme

/**
 * Text styles of the order-SIM screens.
 */
object FennerelCompose {
    /**
     * Large body text in the primary body colour, centred under an illustration.
     */
    @Composable
    fun BodyLargeBlack(label: String) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodyLarge,
            color = ComposeTheme.colors.primaryBodyColor,
            textAlign = TextAlign.Center
        )
    }
}
