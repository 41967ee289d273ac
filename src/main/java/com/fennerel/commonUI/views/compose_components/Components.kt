/*
 * Shared Compose building blocks: list rows whose corners depend on their position in a group,
 * outlined text fields with a validation message underneath, HTML text shown through an Android
 * TextView, a square spacer and a card that can be clickable. OutlinedTextFieldValidation draws
 * its field on top of OutlinedTextFieldBackground, and OutLinedTextField is a thin adapter that
 * turns plain strings and an ErrorState into that call. Colors mostly come from ComposeTheme,
 * while MaterialTheme supplies the error color, the caption style and the default field shape.
 */
package com.fennerel.commonUI.views.compose_components

import android.os.Build
import android.view.Gravity
import android.widget.TextView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/**
 * Built once at file level so every row reuses the same instances; topShape rounds only the upper
 * corners of a group's first row and bottomShape only the lower corners of its last row.
 */
private val topShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
private val bottomShape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)

/**
 * Renders one row of a visually grouped list, so the caller must pass the row's index and the
 * group's itemCount; content receives the chosen shape to clip or paint its own background. For
 * itemCount 3, index 0 gets topShape, index 1 a plain rectangle and index 2 bottomShape.
 */
@Composable
fun LazyColumnCategory(
    color: Color = ComposeTheme.colors.foregroundColor,
    dividerPadding: Dp = 0.dp,
    itemCount: Int,
    index: Int,
    content : @Composable (Shape) -> (Unit)
){
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the outer corners of the first and last items are rounded
        val shape = if (itemCount == 1) RoundedCornerShape(8.dp)
                    else if (index == 0) topShape
                    else if (index == itemCount - 1) bottomShape
                    else RectangleShape

        content(shape)

        // Every row but the last gets a divider below it, so the group does not end with a line.
        // The background paints the row color under the startIndent gap so that gap matches the
        // row instead of whatever lies behind.
        if (index != itemCount - 1){
            Box(modifier = Modifier.fillMaxWidth(),Alignment.TopStart) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color)
                    ,
                    color = ComposeTheme.colors.separatorColor,
                    thickness = 0.5.dp,
                    startIndent = dividerPadding,
                )
            }
        }
    }
}

/**
 * Paints a rounded fill behind a text field. matchParentSize takes the size of content without
 * changing the layout, and the top padding starts the fill below the area where the outlined
 * field's floating label sits, so the label does not sit on the fill.
 */
@Composable
fun OutlinedTextFieldBackground(
    paddingTop: Dp,
    color: Color,
    content : @Composable () -> (Unit)
){
    Box(contentAlignment = Alignment.TopStart) {
        Box(modifier = Modifier
            .matchParentSize()
            .padding(top = paddingTop)
            .background(
                color = color,
                shape = RoundedCornerShape(4.dp)
            )
        )

        content()
    }
}



/**
 * The error string drives three things: the default isError, the default trailing icon and the
 * message under the field. Passing isError or trailingIcon explicitly separates them from the
 * message. A null modifier is replaced by a fresh one; otherwise fillMaxWidth is appended to the
 * caller's modifier.
 */
@Composable
fun OutlinedTextFieldValidation(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = ComposeTheme.typography.body1,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    error: String = "",
    isError: Boolean = error.isNotEmpty(),
    trailingIcon: @Composable (() -> Unit)? = {
        if (error.isNotEmpty()) {
            // The icon appears only while error is non-empty; any trailingIcon the caller passes
            // replaces this default completely.
            Icon(Icons.Default.Info, "error", tint = MaterialTheme.colors.error)
        }
    },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = null,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small,
    paddingTop: Dp = 8.dp,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = ComposeTheme.colors.primaryBodyColor,
        focusedBorderColor = ComposeTheme.colors.formsTextFieldStrokeActiveColor,
        unfocusedBorderColor = ComposeTheme.colors.formsTextFieldStrokeDefaultColor,
        focusedLabelColor = ComposeTheme.colors.formsTextFieldStrokeActiveColor,
        unfocusedLabelColor = ComposeTheme.colors.formsTextFieldStrokeDefaultColor,
        placeholderColor = ComposeTheme.colors.secondaryBodyColor,
        disabledPlaceholderColor = ComposeTheme.colors.formsTextFieldStrokeDefaultColor,
    )

){

    Column(
        modifier = modifier?.fillMaxWidth() ?: Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        OutlinedTextFieldBackground(paddingTop, ComposeTheme.colors.formsTextFieldBackgroundColor){
            // A null keyboardActions falls back to KeyboardActions.Default here, so callers can
            // pass null through without choosing an action.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = value,
                onValueChange = onValueChange,
                enabled = enabled,
                readOnly = readOnly,
                textStyle = textStyle,
                label = label,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions ?: KeyboardActions.Default,
                singleLine = singleLine,
                maxLines = maxLines,
                interactionSource = interactionSource,
                shape = shape,
                colors = colors
            )
        }

        // The message is shown only when the text is non-empty, even if the caller forced isError
        // to true.
        if (error.isNotEmpty()) {
            Text(
                text = error,
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}

/**
 * Adapter that takes plain strings. A label lambda is always passed but draws nothing when label
 * is null, and a null placeholder shows empty text. A null errorState or a null or empty
 * errorMessage means no error, no message and no error border.
 */
@Composable
fun OutLinedTextField(
    modifier: Modifier? = null,
    errorState: ErrorState? = null,
    label: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = null,
    placeholder: String? = null,
    value: String,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onInputChanged: (String) -> Unit
){
    OutlinedTextFieldValidation(
        modifier = modifier,
        value = value,
        onValueChange = onInputChanged,
        label = { if (label != null) Text(text = label) },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        placeholder = { Text(text = placeholder ?: "") },
        error = errorState?.errorMessage ?: "",
        isError = errorState?.errorMessage.isNullOrEmpty().not(),
        visualTransformation = visualTransformation,
    )
}


/**
 * The TextView is created once by factory, and the update block sets its content. The update
 * lambda is remembered, keyed on every parameter, so a new lambda is built only when one of them
 * changes. alignLeft is passed as State and its value is read inside that block.
 */
@Composable
fun HtmlText(
    text: String,
    style: Int,
    color: Int? = null,
    modifier : Modifier = Modifier,
    alignCenter : Boolean = false,
    alignLeft : State<Boolean>? = null,
){
    AndroidView(
        factory = { context -> TextView(context) },
        modifier = modifier,
        update = remember<(TextView) -> Unit>(text, style, color, alignLeft, alignCenter) {
            {
                // The string is parsed as HTML markup into styled text on each update, before the
                // style is applied.
                it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // On API levels below M only the text is set, so style, color and gravity are
                // ignored there. The single-argument setTextAppearance takes a style resource id.
                // alignLeft set to true wins over alignCenter, and when neither applies the
                // gravity is left as it was.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    it.setTextAppearance(style)
                    // Set text color if one was passed
                    if(color != null) it.setTextColor(color)

                    if(alignLeft?.value == true) it.setGravity(Gravity.START)
                    else if(alignCenter) it.setGravity(Gravity.CENTER)
                }
            }
        }
    )
}



/**
 * The same dp value is used for width and height, so the spacer works as a vertical or a
 * horizontal gap.
 */
@Composable
fun Space(size: Int, modifier : Modifier = Modifier) {
    Spacer(modifier = modifier.size(size.dp))
}

/**
 * contentColor defaults to the Material color paired with backgroundColor. contentPadding null
 * means no padding.
 */
@Composable
fun StyledCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    backgroundColor: Color = ComposeTheme.colors.foregroundColor,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    contentPadding: PaddingValues? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
){
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
    ) {
        // clickable is added only when onClick is given, and before the padding, so the whole
        // inner area including the padding responds to taps.
        Box(Modifier
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(contentPadding ?: PaddingValues()), Alignment.TopStart){
            content()
        }
    }
}
