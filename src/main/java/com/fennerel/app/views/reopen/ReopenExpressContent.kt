/*
 * Builds a scrollable screen for an express reopen, where the user reads cost rows and an info
 * banner and then ticks a checkbox to enable the action button. The public entry passes its
 * callback to an inner composable, which holds the screen's only local state: the checkbox flag.
 * Both the checkbox and the button read that flag, so ticking the box recomposes them together.
 * The caller's onClick is wired only to the button. A preview renders the screen with a no-op
 * callback.
 */
package com.fennerel.app.views.reopen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.alert_banner.AlertBannerType

/**
 * Forwards onClick unchanged and adds nothing, so callers never handle the checkbox state
 * themselves.
 */
@Composable
fun ReopenExpressContent(
    onClick: () -> Unit
) {
    _ReopenExpressContent(
        onClick = onClick
    )
}

@Composable
fun _ReopenExpressContent(
    onClick: () -> Unit
) {
    // Because visible is fixed at true, the content is always shown, and only this wrapper decides
    // whether anything animates.
    FadeAnimatedVisibility(
        visible = true
    ) {

        // remember keeps the flag across recompositions, but it starts as false each time this
        // composable enters composition.
        var isChecked by remember { mutableStateOf(false) }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 16.dp
                )
        ) {
            // All sections sit in a single item, so the list lays them out as one block instead of
            // as separate list entries.
            item {
                GroupRow(
                    modifier = Modifier.padding(
                        top = 16.dp,
                    ),
                    pos = Pos.SINGLE
                ) { ComposableSingletonsReopenExpressContent.expressBody() }

                HeaderText(
                    text = R.string.reopen_cost_title.cmsString(),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 32.dp,
                        bottom = 16.dp,
                    )
                )

                // The TOP row and the BOTTOM row below it are passed to GroupRow as the upper and
                // lower halves of one group, in that order.
                GroupRow(
                    pos = Pos.TOP,
                ) { ReopenInfoRow() }

                GroupRow(
                    pos = Pos.BOTTOM,
                ) { ReopenReactiveRow() }

                GroupRow(
                    modifier = Modifier.padding(
                        top = 16.dp,
                    ),
                    pos = Pos.SINGLE,
                ) {
                    ComposableSingletonsReopenExpressContent.totalCostRow()
                }

                AlertBannerCompose(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    type = AlertBannerType.INFO,
                    text = R.string.reopen_cost_info.cmsString()
                )

                GroupRow(
                    modifier = Modifier.padding(
                        top = 32.dp,
                        bottom = 16.dp
                    ),
                    pos = Pos.SINGLE,
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // onCheckedChange writes the new value back into isChecked, and that write
                        // is the only thing that can enable the button. Without it, the box would
                        // never change.
                        Checkbox(
                            checked = isChecked,
                            onCheckedChange = { isChecked = it }
                        )
                        BodyText(
                            text = R.string.reopen_express_checkbox.cmsString()
                        )
                    }
                }

                // The button stays disabled until the checkbox is ticked
                FennerelComposeButton(
                    text = R.string.reopen_express_button.cmsString(),
                    onClick = onClick,
                    enabled = isChecked
                )
                // Adds blank space after the button as the last element of the item.
                Space(84)
            }
        }
    }
}

@Preview
@Composable
fun ReopenExpressPreview() {
    // Calls the public entry with an empty lambda, so pressing the enabled button in the preview
    // does nothing.
    ReopenExpressContent(
        onClick = {}
    )
}
