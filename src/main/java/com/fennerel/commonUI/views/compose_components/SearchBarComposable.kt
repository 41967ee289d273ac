/*
 * Renders a search field by configuring OutlinedTextFieldValidation with a search icon, an
 * optional placeholder, and a trailing slot that shows either a loading spinner or a clear button.
 * The caller owns the text: it passes `value` in and receives edits, clear taps and keyboard
 * actions through the callbacks. The previews cover the empty, filled, custom-placeholder and
 * loading states.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.R

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {  },
    onClear: () -> Unit = {  },
    onSearchImeClick: () -> Unit = {  },
    placeholder: String? = null,
    showLoader: Boolean = false,
) {
    // Because the keyboard is set to the Search action and `onAny` is used, any keyboard action
    // calls `onSearchImeClick`.
    OutlinedTextFieldValidation(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = placeholder?.let { { Text(text = it, style = ComposeTheme.typography.body1, color = ComposeTheme.colors.formsTextfieldLabelDefaultColor) } },
        leadingIcon = { TintedIcon(resId = R.drawable.ic_search_line) },
        trailingIcon = {
            FadeAnimatedVisibility(visible = showLoader) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            }

            FadeAnimatedVisibility(visible = !showLoader && value.isNotEmpty()) {
                // `onClear` does not empty the field itself; the caller must reset `value`.
                TintedIcon(modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = { onClear() }), resId = R.drawable.ic_close_circle,
                    tintColor = ComposeTheme.colors.secondaryBodyColor)
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onAny = { onSearchImeClick() }))
}

@Preview
@Composable
private fun preview_empty() {
    SearchBar(value = "")
}

@Preview
@Composable
private fun preview_value() {
    SearchBar(value = "Searching!")
}

@Preview
@Composable
private fun preview_empty_custom_placeholder() {
    SearchBar(value = "", placeholder = "Hodor!")
}

@Preview
@Composable
private fun preview_loader() {
    SearchBar(value = "Searching!", showLoader = true)
}
