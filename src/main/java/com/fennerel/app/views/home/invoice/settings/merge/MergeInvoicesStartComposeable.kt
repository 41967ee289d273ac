package com.fennerel.app.views.home.invoice.settings.merge

import androidx.compose.runtime.Composable

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupType2Row
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton

// "Read more" row on the merge landing screen
internal val mergeInvoicesStartReadMoreRow: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.invoice_settings_merge_landing_read_more_button),
        showChevron = true,
        showDivider = false
    )
}

@Composable
fun MergeInvoicesStartComposable(viewModel: MergeInvoicesStartViewModel) {
    _MergeInvoicesStartComposable(
        onOpenLinkClicked = viewModel::onOpenInfoClicked,
        onNextClicked = viewModel::onNextClicked
    )
}

/**
 * Takes plain callbacks rather than the view model, so this layout can be shown without one.
 */
@Composable
fun _MergeInvoicesStartComposable(
    onOpenLinkClicked: () -> Unit,
    onNextClicked: () -> Unit,
) {
    Box(
        modifier = Modifier
    ) {
        // Padding comes before verticalScroll, so the 16dp inset stays fixed around the viewport
        // instead of scrolling with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = ComposeTheme.imageResources.mergeInvoicesImageRes),
                contentDescription = "")

            HtmlText(
                text = cmsString(R.string.invoice_settings_merge_landing_body),
                style = R.style.Body1,
                modifier = Modifier.padding(start = 16.dp, top = 28.dp, end = 16.dp)
            )

            GroupRow(
                Modifier.padding(top = 16.dp, bottom = 32.dp), Pos.SINGLE,
                onClick = onOpenLinkClicked
            ) {
                GroupType2Row(
                    text = cmsString(R.string.invoice_settings_merge_landing_learn_more),
                    showArrow = false,
                    showExternalArrow = true
                )
            }

            // Reserves space at the end of the scroll so the last row can scroll clear of the
            // button drawn over the bottom of the Box.
            Spacer(Modifier
                .fillMaxWidth()
                .height(96.dp))
        }

        // Declared after the Column, so it draws on top of the scrolling content and stays pinned
        // to the bottom while the content scrolls.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            text = cmsString(R.string.invoice_settings_merge_landing_get_started_button),
            onClick = { onNextClicked() },
            isLoading = false
        )
    }
}
