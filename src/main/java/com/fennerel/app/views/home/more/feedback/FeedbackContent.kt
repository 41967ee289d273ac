/*
 * Shows a feedback screen: an emoji that tilts back and forth, an intro text, two rows that ask
 * the view model to fetch and open a LinkKey, and a row that opens a form. FeedbackContent
 * collects the view model's loading key and passes it, with the callbacks, to the stateless
 * _FeedbackContent. That function puts the loading state only on the row whose key matches.
 */
package com.fennerel.app.views.home.more.feedback

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyM
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.LinkKey

@Composable
fun FeedbackContent(
    viewModel: FeedbackViewModel,
    onClickOpenForm: () -> Unit,
) {
    // The initial value is null until the source emits. Null matches neither key, so no row starts
    // out loading.
    val key = viewModel.getLoadingLinkKey().collectAsState(null).value
    // The inner composable takes only plain values and lambdas, so the preview at the end can
    // render it without a view model.
    _FeedbackContent(
        loadingLinkKey = key,
        fetchAndNavigateToLinkKey = viewModel::fetchAndNavigateToLinkKey,
        onClickOpenForm = onClickOpenForm,
    )
}

@Composable
fun _FeedbackContent(
    loadingLinkKey: LinkKey?,
    fetchAndNavigateToLinkKey: (LinkKey) -> Unit,
    onClickOpenForm: () -> Unit,
) {
    // Endless back-and-forth tilt for the waving hand
    val infiniteTransition = rememberInfiniteTransition(label = "rotate")
    // Each cycle waits 2000 ms, then moves 700 ms between 10 and 25 degrees. Reverse plays the
    // next cycle backwards, including its delay, so the emoji pauses at both ends.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 10f, targetValue = 25f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 700, delayMillis = 2000),
            repeatMode = RepeatMode.Reverse
        ), label = "rotate"
    )

    // verticalScroll lets the content scroll when it is taller than the space given to the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Space(16)
        // The rotation is applied in graphicsLayer at draw time, so layout is not redone each
        // frame. The pivot sits at 70% of the width and height, and TextMotion.Animated keeps the
        // glyph steady while it turns.
        Text(
            text = "\uD83D\uDC4B",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .graphicsLayer(
                    rotationZ = rotation,
                    transformOrigin = TransformOrigin(0.7f, 0.7f)
                ),
            fontSize = 64.sp,
            style = LocalTextStyle.current.copy(
                textMotion = TextMotion.Animated
            )
        )
        Space(28)
        TextBlock {
            BodyM {
                Text(text = cmsString(R.string.feedback_content))
            }
        }
        // heightIn sets only a 24 dp minimum height, so this row is at least that tall.
        GroupRow(pos = Pos.SINGLE) { Spacer(modifier = Modifier.heightIn(24.dp)) }

        Space(16)

        // remember keeps one onClick lambda across recompositions until the callback changes.
        // Pos.TOP here and Pos.BOTTOM below join the two rows as one group.
        GroupRow(
            pos = Pos.TOP,
            onClick = remember(fetchAndNavigateToLinkKey) { { fetchAndNavigateToLinkKey(LinkKey.SUPPORT_MAIN) } }
        ) {
            // A row is loading only when its key equals loadingLinkKey. For example, TSE_CONTACT
            // loading marks only the contact row.
            GroupRowContent(
                title = cmsString(R.string.general_link_name_support_and_guides),
                icon = R.drawable.ic_education,
                showChevron = true,
                isLoading = loadingLinkKey == LinkKey.SUPPORT_MAIN
            )
        }

        GroupRow(
            pos = Pos.BOTTOM,
            onClick = remember(fetchAndNavigateToLinkKey) { { fetchAndNavigateToLinkKey(LinkKey.TSE_CONTACT) } }
        ) {
            GroupRowContent(
                title = cmsString(R.string.general_link_name_contact_us),
                icon = R.drawable.ic_support,
                showChevron = true,
                isLoading = loadingLinkKey == LinkKey.TSE_CONTACT
            )
        }

        Space(32)

        TextBlock {
            BodyM {
                Text(text = cmsString(R.string.or))
            }
        }

        GroupRow(pos = Pos.SINGLE) { Spacer(modifier = Modifier.heightIn(24.dp)) }

        Space(16)

        // A single row on its own, unlike the TOP/BOTTOM pair above, that calls the form callback
        // instead of fetching a LinkKey.
        GroupRow(
            pos = Pos.SINGLE,
            onClick = remember(onClickOpenForm) { { onClickOpenForm() } }
        ) {
            // weight(1f) makes the text take all the row's free width. This relies on GroupRow
            // giving its content a RowScope.
            BodyM(
                modifier = Modifier
                    .weight(1f)
                    .padding(12.dp)
            ) {
                Text(text = cmsString(R.string.feedback_button_text))
            }
        }

        Space(64)
    }
}

/**
 * The preview passes TSE_CONTACT as loading and no-op callbacks, so it shows the contact row in
 * its loading state.
 */
@Preview
@Composable
private fun preview() {
    ComposeTheme.FennerelMaterialTheme {
        _FeedbackContent(LinkKey.TSE_CONTACT, {}, {})
    }
}
