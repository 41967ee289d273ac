/*
 * Builds list-row layouts from plain arguments. GroupRowContent is the main one: it lays out one
 * horizontal row in which each slot appears only when its argument is non-null or its flag is set,
 * with an optional divider below. SwitchGroupRowContent binds a switch to a MutableState that the
 * caller owns. Its only mutation is writing the toggled value back into that state. Colours and
 * typography are read from ComposeTheme every time these functions compose. The two enums choose
 * which selection mark, if any, is drawn before the icon.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fennerel.commonUI.R

/**
 * Whether a selectable row is chosen.
 */
enum class RowState { CHECKED, UNCHECKED }

/**
 * How a selectable row shows its state: a radio button, or a check image when chosen.
 */
enum class GroupRowSelectionType { RADIO, IMAGE }

/**
 * Text styles a row can take for its title.
 */
object FennerelTextStyles {
    /**
     * Both styles use 14 sp and differ only in weight. Passed as textStyle, either one replaces
     * the theme's body1 for the title only.
     */
    val bodySmallRegular = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)
    val bodySmallBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

/**
 * Icon sizes a row can take.
 */
object FennerelIcons {
    /**
     * iconSize sets the size of both the start icon and the IMAGE check mark. The chevron keeps
     * its own fixed 24 dp.
     */
    val standardSize: Dp = 24.dp
    val smallSize: Dp = 16.dp
}

/**
 * The content of a GroupRow: an optional start icon (or selection mark), the title with a subtitle
 * above or below it and a caption under them, and at the end a value text and a chevron or a
 * loading spinner. A row that is not enabled is drawn faded.
 */
@Composable
fun GroupRowContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    subtitlePlacement: SubtitlePlacement = SubtitlePlacement.TOP,
    @DrawableRes icon: Int? = null,
    caption: String? = null,
    showChevron: Boolean = false,
    showDivider: Boolean = false,
    value: String? = null,
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
    textStyle: TextStyle? = null,
    iconSize: Dp = FennerelIcons.standardSize,
    rowState: RowState? = null,
    type: GroupRowSelectionType? = null,
) {
    // Alpha only changes how the row is drawn, and it fades the divider too (0.4 when disabled).
    // The radio button also gets isEnabled, and the chevron switches colour on its own.
    Column(modifier = modifier.alpha(if (isEnabled) 1f else 0.4f)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The selection mark is drawn before the start icon, and rowState is ignored when type
            // is null. onClick = null means the radio does not handle taps itself, so its state
            // changes only through rowState.
            when (type) {
                GroupRowSelectionType.RADIO -> RadioButton(
                    selected = rowState == RowState.CHECKED,
                    onClick = null,
                    enabled = isEnabled,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = ComposeTheme.colors.formsRadioFillActiveDefaultColor,
                        unselectedColor = ComposeTheme.colors.formsRadioFillStrokeDefaultColor
                    ),
                    modifier = Modifier.padding(end = 12.dp)
                )

                // When UNCHECKED or rowState is null, nothing is drawn here, so the start icon
                // moves left. With smallSize that shift is 16 dp + 12 dp padding = 28 dp between
                // the uncheckedImage and checkedImage samples.
                GroupRowSelectionType.IMAGE -> if (rowState == RowState.CHECKED) {
                    TintedIcon(
                        modifier = Modifier.padding(end = 12.dp).size(iconSize),
                        resId = R.drawable.ic_check_circle_filled,
                        tintColor = ComposeTheme.colors.activeColor
                    )
                }

                // With no selection type, the row starts directly with the icon or the text.
                null -> Unit
            }
            // There is 16 dp after the icon versus 12 dp after the selection mark.
            if (icon != null) {
                TintedIcon(
                    modifier = Modifier.padding(end = 16.dp).size(iconSize),
                    resId = icon,
                    tintColor = ComposeTheme.colors.primaryBodyColor
                )
            }
            // Row measures weighted children after the others, so this column gets only the width
            // left by the marks, icon, value and chevron. A long title wraps here instead of
            // pushing the end items off the row.
            Column(modifier = Modifier.weight(1f)) {
                // Together with the BOTTOM check below, this places the subtitle above or below
                // the title depending on subtitlePlacement.
                if (subtitle != null && subtitlePlacement == SubtitlePlacement.TOP) {
                    Body2Text(text = subtitle)
                }
                // A null textStyle falls back to the theme's body1, and the colour stays
                // primaryBodyColor whatever style is passed.
                if (title != null) {
                    Text(
                        text = title,
                        style = textStyle ?: ComposeTheme.typography.body1,
                        color = ComposeTheme.colors.primaryBodyColor
                    )
                }
                if (subtitle != null && subtitlePlacement == SubtitlePlacement.BOTTOM) {
                    Body2Text(text = subtitle)
                }
                if (caption != null) {
                    Caption2Text(text = caption)
                }
            }
            // The value has no weight, so it is measured at its natural width before the title
            // column.
            if (value != null) {
                Body2Text(
                    text = value,
                    textAlign = TextAlign.End,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
            // The spinner animates in and out, while the check below hides the chevron for as long
            // as isLoading is true.
            AnimatedVisibility(visible = isLoading, content = GroupRowContentLoadingIndicator)
            if (showChevron && !isLoading) {
                // The tint reacts to isEnabled in addition to the outer alpha.
                TintedIcon(
                    modifier = Modifier.padding(start = 8.dp).size(24.dp),
                    resId = R.drawable.ic_list_item_arrow,
                    tintColor = if (isEnabled) ComposeTheme.colors.activeListArrowColor
                    else ComposeTheme.colors.inactiveListArrowColor
                )
            }
        }
        // The divider sits inside the outer Column, so it spans the full row and fades with it, 12
        // dp below the content.
        if (showDivider) {
            Divider(modifier = Modifier.padding(top = 12.dp))
        }
    }
}

/**
 * A row with a title, an optional body text below it and a switch at the end that reads and sets
 * [checkedState]. A switch that is not enabled cannot be changed.
 */
@Composable
fun SwitchGroupRowContent(
    modifier: Modifier = Modifier,
    text: String,
    bodyText: String? = null,
    checkedState: MutableState<Boolean>,
    enabled: Boolean = true,
) {
    // fillMaxWidth is appended to the caller's modifier.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the texts take whatever the 12 dp spacer and the switch leave.
        Column(modifier = Modifier.weight(1f)) {
            BodyText(text = text, color = ComposeTheme.colors.primaryBodyColor)
            if (bodyText != null) {
                Body2Text(text = bodyText)
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // The switch reads checkedState.value and writes each toggle back into it, so the caller
        // sees the change through the same state. Only the checked disabled colours are set, so
        // the unchecked disabled ones keep SwitchDefaults.
        Switch(
            checked = checkedState.value,
            onCheckedChange = { checkedState.value = it },
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = ComposeTheme.colors.formsToggleHandleActiveColor,
                checkedTrackColor = ComposeTheme.colors.formsToggleBackgroundActiveColor,
                uncheckedThumbColor = ComposeTheme.colors.formsToggleHandleColor,
                uncheckedTrackColor = ComposeTheme.colors.formsToggleBackgroundColor,
                disabledCheckedThumbColor = ComposeTheme.colors.formToggleHandleActiveUnavailable,
                disabledCheckedTrackColor = ComposeTheme.colors.formToggleTrackUnavailable
            )
        )
    }
}

/**
 * A text, bold when [bold], with a chevron at the end that carries [chevronContentDescription].
 */
@Composable
fun TextWithChevron(
    text: String,
    bold: Boolean = false,
    chevronContentDescription: String? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight keeps the chevron pinned to the end however long the text is.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = if (bold) ComposeTheme.typography.body1_bold else ComposeTheme.typography.body1,
            color = ComposeTheme.colors.primaryBodyColor
        )
        // When chevronContentDescription is null, no description is added by this modifier.
        TintedIcon(
            modifier = Modifier
                .size(24.dp)
                .semantics { chevronContentDescription?.let { contentDescription = it } },
            resId = R.drawable.ic_list_item_arrow,
            tintColor = ComposeTheme.colors.activeListArrowColor
        )
    }
}

/**
 * A row's main content: [leftContent] at the start, then the title.
 */
@Composable
fun GroupRowMainContent(
    leftContent: @Composable () -> Unit,
    title: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16 dp spacer is always added, even if leftContent emits nothing.
        leftContent()
        Spacer(modifier = Modifier.width(16.dp))
        BodyText(text = title, color = ComposeTheme.colors.primaryBodyColor)
    }
}
