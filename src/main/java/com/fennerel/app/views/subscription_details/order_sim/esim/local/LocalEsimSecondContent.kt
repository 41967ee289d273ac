/*
 * Builds an eSIM activation info screen: a scrollable column with a header and one grouped row of
 * instruction text, plus a start-activation button pinned to the bottom of a full-height box. The
 * public entry passes the view model's onClick into a stateless variant, which the preview also
 * renders with a no-op handler. All visible texts come from cmsString with resource ids.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos

@Composable
fun LocalEsimSecondContent(
    viewModel: LocalEsimSecondViewModel,
) {
    // Passing only a click lambda keeps the inner composable free of the view model, so the
    // preview can render it with a plain lambda.
    _LocalEsimSecondContent(
        onButtonClick = viewModel::onClick,
    )
}

@Composable
fun _LocalEsimSecondContent(
    onButtonClick: () -> Unit,
) {
    // Box stacks its children, so the column and the button share the same full-height area and
    // the button can align to its bottom edge.
    Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxHeight()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The scroll state is remembered across recompositions, so the scroll position survives
        // redraws when the text is longer than the screen.
        Column(
            modifier = androidx.compose.ui.Modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    top = 16.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ListHeader(
                text = cmsString(R.string.order_esim_activation_info_title)
            )
            GroupRow(
                pos = Pos.SINGLE,
            ) {
                Instruction()
            }
        }

        // Declared after the column, so it is drawn on top of any content scrolled beneath it.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            text = cmsString(R.string.order_esim_button_start_activation),
            onClick = onButtonClick,
        )
    }
}


@Preview
@Composable
fun _previewEsimSecond() {
    _LocalEsimSecondContent(
        onButtonClick = {},
    )
}

/**
 * What the user does before starting: the steps of the on-device activation, in one text.
 */
@Composable
private fun Instruction() {
    BodyText(text = cmsString(R.string.order_esim_activation_info_body))
}
