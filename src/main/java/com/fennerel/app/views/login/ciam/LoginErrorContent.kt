/*
 * Builds the screen shown after a failed login: an error notice, a restore-profile hint, and three
 * tappable troubleshooting rows. LoginErrorContent collects the loading link key and the dialog
 * flag from the view model and hands plain values and callbacks to _LoginErrorContent, which the
 * preview also calls with fixed values. The support and refill rows pass their LinkKey to
 * fetchAndNavigateToLink, and the call-support row opens a dialog whose visibility the view model
 * owns.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.CallSupportAlertDialog
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.LinkKey

@Composable
fun LoginErrorContent(
    viewModel: LoginErrorViewModel,
    onClickCallSupport: () -> Unit,
) {
    // Null until the flow first emits, so no row shows its loading state on the first frame.
    val state by viewModel.getLoadingLinkKey().collectAsState(initial = null)
    // No initial value is passed here, so showDialog supplies its own current value from the
    // start.
    val showDialog by viewModel.showDialog.collectAsState()

    _LoginErrorContent(
        loadingLinkKey = state,
        fetchAndNavigateToLink = { key -> viewModel.fetchAndNavigateToLink(key) },
        onClickCallSupport = onClickCallSupport,
        showDialogState = showDialog,
        onDialogOpen = viewModel::onDialogOpen,
        onDismiss = viewModel::onDialogDismiss,
    )
}

@Composable
fun _LoginErrorContent(
    loadingLinkKey: LinkKey?,
    fetchAndNavigateToLink: (LinkKey) -> Unit,
    onClickCallSupport: () -> Unit,
    showDialogState: Boolean,
    onDialogOpen: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Each key serves both as the click argument and for comparison with loadingLinkKey; for
    // example, if TSE_REFILL is loading, only the bottom row reports isLoading.
    val education = LinkKey.SUPPORT_MAIN
    val prepaid = LinkKey.TSE_REFILL

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Space(16)
        TextBlock {
            Text(text = cmsString(R.string.login_error_block_label))
        }
        GroupRow(
            pos = Pos.SINGLE,
        ) {
            // These informational rows have no onClick, so they only display text.
            GroupRowContent(
                title = cmsString(R.string.login_error_no_tse),
            )
        }
        Space(28)
        TextBlock {
            Text(text = cmsString(R.string.login_troubleshooting_block_label))
        }
        GroupRow(
            pos = Pos.SINGLE,
        ) {
            GroupRowContent(
                title = cmsString(R.string.login_troubleshooting_restore_profile),
            )
        }
        Space(16)
        // The three actionable rows use TOP, BETWEEN and BOTTOM in that order, unlike the SINGLE
        // rows above.
        GroupRow(
            pos = Pos.TOP,
            onClick = {
                fetchAndNavigateToLink(education)
            },
        ) {
            GroupRowContent(
                title = cmsString(R.string.login_troubleshooting_support_link),
                icon = R.drawable.ic_education,
                isLoading = loadingLinkKey == education,
            )
        }
        GroupRow(
            pos = Pos.BETWEEN,
            onClick = onDialogOpen
        ) {
            // Loading is fixed to false because this row fetches no link; it only calls
            // onDialogOpen.
            GroupRowContent(
                title = cmsString(R.string.login_troubleshooting_call_support),
                value = cmsString(com.fennerel.commonUI.R.string.common_important),
                icon = R.drawable.ic_education,
                isLoading = false,
            )
        }
        GroupRow(
            pos = Pos.BOTTOM,
            onClick = {
                fetchAndNavigateToLink(prepaid)
            },
        ) {
            GroupRowContent(
                title = cmsString(id = R.string.prepaid_refill_title),
                icon = R.drawable.ic_ladda,
                isLoading = loadingLinkKey == prepaid,
            )
        }

        // The dialog shows only while showDialogState is true. Its call action goes to
        // onClickCallSupport, and dismissal goes to onDismiss.
        CallSupportAlertDialog(showAlertDialogState = showDialogState, onClickCallSupport, onDismiss)
    }
}

@Composable
fun LoginErrorContentPreview() {
    // Passing true for showDialogState renders the dialog open, and a null key leaves every row
    // idle.
    _LoginErrorContent(
        loadingLinkKey = null,
        fetchAndNavigateToLink = { },
        onClickCallSupport = { },
        showDialogState = true,
        onDialogOpen = {},
        onDismiss = {},
    )
}
