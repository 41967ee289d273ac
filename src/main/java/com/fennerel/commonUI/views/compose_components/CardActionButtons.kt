/*
 * Renders two small buttons in one row, 8 dp apart: a filled purple button for the action and a
 * borderless one for dismissing.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.app.views.ButtonStyle

/**
 * A card's action button and dismiss button side by side; the action button comes first when
 * [actionLeft], else last.
 */
@Composable
fun CardActionButtons(
    actionButtonText: String,
    dismissButtonText: String,
    actionLeft: Boolean,
    onActionButtonClick: () -> Unit,
    onDismissButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies to the Row, not to either button.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Both buttons are kept as lambdas, so a single flag can set their order without writing
        // the button code twice.
        val action = @Composable {
            FennerelComposeButton(
                text = actionButtonText,
                style = ButtonStyle.FennerelButtonFilledPurpleSmall,
                onClick = onActionButtonClick
            )
        }
        val dismiss = @Composable {
            FennerelComposeButton(
                text = dismissButtonText,
                style = ButtonStyle.FennerelButtonBorderlessSmall,
                onClick = onDismissButtonClick
            )
        }
        // For example, actionLeft = false puts dismiss first, which leaves the action button on
        // the right.
        if (actionLeft) {
            action()
            dismiss()
        } else {
            dismiss()
            action()
        }
    }
}
