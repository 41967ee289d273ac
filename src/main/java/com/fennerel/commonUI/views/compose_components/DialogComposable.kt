package com.fennerel.commonUI.views.compose_components

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/**
 * Asks whether to call customer support. Shown while [showAlertDialogState] is true; the call
 * button runs [onClickCallSupport], cancel and a tap outside run [onDismiss].
 */
@Composable
fun CallSupportAlertDialog(
    showAlertDialogState: Boolean,
    onClickCallSupport: () -> Unit,
    onDismiss: () -> Unit
) {
    if (!showAlertDialogState) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = ComposableSingletons_DialogComposableKt.lambda_3,
        confirmButton = {
            TextButton(onClick = onClickCallSupport, content = ComposableSingletons_DialogComposableKt.lambda_1)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletons_DialogComposableKt.lambda_2)
        },
        backgroundColor = ComposeTheme.colors.foregroundColor
    )
}
