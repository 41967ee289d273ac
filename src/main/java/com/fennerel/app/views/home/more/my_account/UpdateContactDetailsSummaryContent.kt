/*
 * Shows a confirmation screen for contact details that are about to be saved: a notice, the mobile
 * number and email, and a save button that forwards the tap to viewModel.onSaveClicked().
 * UpdateContactDetailsSummary hands its arguments to UpdateContactDetailsSummaryContent, which
 * lays out the screen and calls ContactInformation for the two contact rows.
 */
package com.fennerel.app.views.home.more.my_account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BaseListRowItem
import com.fennerel.commonUI.views.compose_components.BaseListRowItemData
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.RowItemTextStyle
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.account.getNumber

/**
 * Passes both arguments through unchanged, so callers of either function get the same UI.
 */
@Composable
fun UpdateContactDetailsSummary(info: ContactInfo?, viewModel: UpdateContactDetailsSummaryViewModel) =
    UpdateContactDetailsSummaryContent(info, viewModel)

@Composable
fun UpdateContactDetailsSummaryContent(info: ContactInfo?, viewModel: UpdateContactDetailsSummaryViewModel) {
    // fillMaxHeight with SpaceBetween places the content column at the top and the save button at
    // the bottom of the available height. Bottom padding is 0 because the button adds its own
    // 16dp.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {

        Column(verticalArrangement = Arrangement.Top) {

            ListHeader(text = cmsString(R.string.my_account_edit_confirmation_info_title))
            GroupRow(
                pos = Pos.SINGLE, content = {
                    Column() {
                        // weight(1.0f) lets the notice row take the remaining height of its
                        // enclosing Column.
                        BaseListRowItem(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.weight(1.0f),
                            item = BaseListRowItemData(
                                centerText = cmsString(R.string.my_account_edit_contact_info_confirmation_notification_body),
                                centerStyle = RowItemTextStyle.LABEL
                            )
                        )
                    }
                }
            )
            // Separates the notice group from the contact rows by 16dp.
            Spacer(modifier = Modifier.height(16.dp))

            ContactInformation(info = info)

        }

        // With fill = false, the button's weight caps its height at its share of the leftover
        // space but does not stretch it to fill that share.
        FennerelComposeButton(
            modifier = Modifier
                .padding(16.dp)
                .weight(1.0f, fill = false),
            text = cmsString(R.string.my_account_edit_confirmation_save_button),
            onClick = { viewModel.onSaveClicked() }
        )

    }
}

@Composable
fun ContactInformation(info: ContactInfo?) {
    // Pos.TOP and Pos.BOTTOM join the mobile and email rows into one visual group. When info is
    // null, each title falls back to "", but the subtitle label still shows.
    GroupRow(
        pos = Pos.TOP, content = {
            GroupRowContent(
                    title = info?.getNumber() ?: "",
                    subtitle = cmsString(R.string.my_account_landing_contact_info_mobile)
            )
        }
    )
    GroupRow(
        pos = Pos.BOTTOM, content = {
            GroupRowContent(
                    title = info?.email ?: "",
                    subtitle = cmsString(R.string.my_account_landing_contact_info_mail)
            )
        }
    )
}
