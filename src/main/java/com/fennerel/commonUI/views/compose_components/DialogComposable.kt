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
        title = CallSupportAlertDialogContent.titleText,
        confirmButton = {
            TextButton(onClick = onClickCallSupport, content = CallSupportAlertDialogContent.callButtonText)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = CallSupportAlertDialogContent.cancelButtonText)
        },
        backgroundColor = ComposeTheme.colors.foregroundColor
    )
}
