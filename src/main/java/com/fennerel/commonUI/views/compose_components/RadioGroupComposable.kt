/*
 * Renders a vertical list of radio options, one row per RadioItem, and marks an item selected when
 * its key equals the shared MutableState value. Tapping a row writes that item's key into the
 * state and then calls the optional onCheck. The state change recomposes the rows, so the buttons
 * update. Each row is at least 48dp tall and is given its position in the list.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun <T> RadioGroup(list: List<RadioItem<T>>, mutableState: MutableState<T>, onCheck: ((T) -> Unit)? = null) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        list.forEachIndexed { index, item ->
            GroupRow(
                pos = when (index) {
                    // Index 0 is checked first, so a single-item list gets TOP, not BOTTOM; three
                    // items give TOP, BETWEEN, BOTTOM.
                    0 -> Pos.TOP
                    list.lastIndex -> Pos.BOTTOM
                    else -> Pos.BETWEEN
                },
                modifier = Modifier.heightIn(min = 48.dp),
                onClick = {
                    mutableState.value = item.key
                    onCheck?.invoke(item.key) }
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The button's onClick is null, so taps go through the row's onClick; items
                    // sharing a key all show as selected.
                    RadioButton(
                        selected = mutableState.value == item.key,
                        onClick = null,
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
                        colors =
                        RadioButtonDefaults.colors(
                            selectedColor = ComposeTheme.colors.formsRadioFillActiveDefaultColor,
                            unselectedColor = ComposeTheme.colors.formsRadioFillStrokeDefaultColor
                        )
                    )
                    Text(
                        text = item.text,
                        style = ComposeTheme.typography.body1,
                        modifier = Modifier.padding(start = 16.dp)
                    )
                }
            }
        }
    }
}
