/*
 * Renders the account screen as one scrolling column of sections: customer number, contact details
 * with an edit button, family members and three setting links. MyAccount collects the view model's
 * loading link key and readonly member list as state, then passes plain values and callbacks to
 * MyAccountContent, which spreads them over the section composables. Each setting click sends an
 * analytics event to the tracker before asking the view model to fetch and open the matching link.
 * Rows within a section take TOP, BETWEEN, BOTTOM or SINGLE positions according to where they sit
 * in that section.
 */
package com.fennerel.app.views.home.more.my_account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.MyAccountEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BasicButton
import com.fennerel.commonUI.views.compose_components.BasicButtonMode
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.SingleRow
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.SubtitlePlacement
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.getPos
import com.fennerel.domain.LinkKey
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.account.getNumber
import com.fennerel.domain.readonly.ReadonlyMember

@Composable
fun MyAccount(
    info: ContactInfo?,
    viewModel: MyAccountViewModel,
    tracker: AnalyticService
) {
    // Starts as null, so no setting row shows loading until the flow emits a key. Each loading
    // flag compares this single key with one LinkKey, so at most one of the three rows is loading
    // at a time.
    val loadingKey by viewModel.getLoadingLinkKey().collectAsState(null)
    // Starts as an empty list, so the family block first renders its create variant until members
    // arrive.
    val readonlyResp by viewModel.readonly.collectAsState(initial = emptyList())
    // The manage family click goes straight to the view model without an analytics event, unlike
    // the three setting links.
    MyAccountContent(
        contactInfo = info,
        onButtonClick = viewModel::onClick,
        isLoadingMyAccountLink = loadingKey == LinkKey.MTSE_MY_ACCOUNT,
        onMyAccountClick = {
            MyAccountEvents.myAccountLinkClicked().sendTo(tracker)
            viewModel.fetchAndNavigateToLink(linkKey = LinkKey.MTSE_MY_ACCOUNT)
        },
        isLoadingMyRightsLink = loadingKey == LinkKey.MTSE_MY_RIGHTS,
        onMyRightsClick = {
            MyAccountEvents.myRightsLinkClicked().sendTo(tracker)
            viewModel.fetchAndNavigateToLink(linkKey = LinkKey.MTSE_MY_RIGHTS)
        },
        isLoadingMyAuthorizationsLink = loadingKey == LinkKey.MTSE_AUTHORIZATIONS,
        onAuthorizationsClick = {
            MyAccountEvents.authorizationLinkClicked().sendTo(tracker)
            viewModel.fetchAndNavigateToLink(linkKey = LinkKey.MTSE_AUTHORIZATIONS)
        },
        readonlyResp = readonlyResp,
        onHandleFamilyClick = {
            viewModel.fetchAndNavigateToLink(linkKey = LinkKey.MTSE_MANAGE_FAMILY)
        }
    )
}

@Composable
fun CustomerInformation(customerId: String?) {
    // A null customerId shows as an empty end text instead of failing.
    SingleRow(
        title = cmsString(R.string.my_account_landing_customer_info_number),
        endText = customerId.orEmpty(),
    )
}

@Composable
fun ContactInformation(
    contactInfo: ContactInfo?,
    onButtonClick: () -> Unit = {}
) {
    // With null contactInfo, the phone and email rows render empty titles under their labels.
    GroupRow(pos = Pos.TOP) {
        GroupRowContent(
            title = contactInfo?.getNumber() ?: "",
            subtitle = cmsString(R.string.my_account_landing_contact_info_mobile)
        )
    }

    GroupRow(pos = Pos.BETWEEN) {
        GroupRowContent(
            title = contactInfo?.email ?: "",
            subtitle = cmsString(R.string.my_account_landing_contact_info_mail)
        )
    }

    // The click handler sits on the whole bottom row; the BasicButton inside is given no click
    // handler of its own.
    GroupRow(
        pos = Pos.BOTTOM,
        onClick = { onButtonClick() }
    ) {
        BasicButton(
            text = cmsString(R.string.my_account_set_contact),
            mode = BasicButtonMode.PRIMARY
        )
    }
}

@Composable
fun Setting(
    isLoadingMyAccountLink: Boolean,
    onMyAccountClick: () -> Unit = {},
    // mtse_my_rights
    isLoadingMyRightsLink: Boolean,
    onMyRightsClick: () -> Unit = {},
    isLoadingMyAuthorizationsLink: Boolean,
    onAuthorizationsClick: () -> Unit = {},
) {
    // The three rows share one layout (bottom subtitle and chevron) and differ only in their
    // texts, callback and loading flag.
    GroupRow(pos = Pos.TOP, onClick = onMyAccountClick) {
        GroupRowContent(
            title = cmsString(R.string.my_account_landing_account_settings_communication_title),
            subtitle = cmsString(R.string.my_account_landing_account_settings_communication_subtitle),
            subtitlePlacement = SubtitlePlacement.BOTTOM,
            showChevron = true,
            isLoading = isLoadingMyAccountLink
        )
    }

    GroupRow(pos = Pos.BETWEEN, onClick = onMyRightsClick) {
        GroupRowContent(
            title = cmsString(R.string.my_account_landing_account_settings_data_title),
            subtitle = cmsString(R.string.my_account_landing_account_settings_data_subtitle),
            subtitlePlacement = SubtitlePlacement.BOTTOM,
            showChevron = true,
            isLoading = isLoadingMyRightsLink
        )
    }

    GroupRow(pos = Pos.BOTTOM, onClick = onAuthorizationsClick) {
        GroupRowContent(
            title = cmsString(R.string.my_account_landing_account_settings_proxy_title),
            subtitle = cmsString(R.string.my_account_landing_account_settings_proxy_subtitle),
            subtitlePlacement = SubtitlePlacement.BOTTOM,
            showChevron = true,
            isLoading = isLoadingMyAuthorizationsLink
        )
    }
}

@Composable
fun FamilyBlock(
    info: ContactInfo?,
    members: List<ReadonlyMember>,
    onHandleFamilyClick: () -> Unit = {}
) {
    ListHeader(text = cmsString(R.string.more_family_header))

    // This one flag chooses both whether the member rows are drawn and which text and icon the
    // final row uses.
    val hasFamily = members.isNotEmpty()

    if (hasFamily) {
        // The count is members.size + 1 because the owner row comes first. With 2 members the
        // count is 3, so the owner takes index 0 and the members take 1 and 2.
        GroupRow(
            pos = getPos(index = 0, count = members.size + 1),
        ) {
            // Concatenates the first name, a space and the bracketed CMS text. With firstName
            // "Kim" this gives "Kim (…)", and a null name leaves just " (…)".
            GroupRowContent(
                title = info?.firstName.orEmpty() + " (" + cmsString(R.string.benefits_activated_by_self) + ")",
                icon = R.drawable.ic_user,
            )
        }

        // The account owner occupies the first row, so members start at position 1
        members.forEachIndexed { index, member ->
            GroupRow(
                pos = getPos(index = index + 1, count = members.size + 1)
            ) {
                GroupRowContent(
                    title = member.name,
                    icon = R.drawable.ic_user
                )
            }
        }

        // The gap is added only when member rows were drawn, so it separates them from the action
        // row below.
        Space(8)
    }

    // Always rendered, with or without members, as a standalone SINGLE row that triggers the
    // family callback.
    GroupRow(
        pos = Pos.SINGLE,
        onClick = { onHandleFamilyClick() },
    ) {
        GroupRowContent(
            title = when {
                // "Manage" when members exist, otherwise "create". The icon below follows the same
                // choice.
                hasFamily -> cmsString(R.string.more_family_manage)
                else -> cmsString(R.string.more_family_create)
            },
            icon = when {
                hasFamily -> R.drawable.ic_family
                else -> R.drawable.add_family
            },
            showChevron = true
        )
    }
}

@Composable
fun MyAccountContent(
    contactInfo: ContactInfo?,
    onButtonClick: () -> Unit = {},
    isLoadingMyAccountLink: Boolean,
    onMyAccountClick: () -> Unit = {},
    // mtse_my_rights
    isLoadingMyRightsLink: Boolean,
    onMyRightsClick: () -> Unit = {},
    isLoadingMyAuthorizationsLink: Boolean,
    onAuthorizationsClick: () -> Unit = {},

    readonlyResp: List<ReadonlyMember>,
    onHandleFamilyClick: () -> Unit = {}
) {
    // Remembered across recompositions so the scroll position survives state updates such as a
    // change in the loading key.
    val scrollState = rememberScrollState()
    // Padding covers start, top and end only; the 32 dp spacer at the end gives the bottom space.
    Column(
        modifier = Modifier
            .verticalScroll(state = scrollState)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        ListHeader(text = cmsString(R.string.my_account_landing_customer_info_title))
        GroupRow(pos = Pos.SINGLE) {
            CustomerInformation(customerId = contactInfo?.customerId)
        }

        Spacer(Modifier.height(16.dp))

        ListHeader(text = cmsString(R.string.my_account_landing_contact_info_title))
        ContactInformation(contactInfo, onButtonClick = onButtonClick)

        Spacer(Modifier.height(16.dp))

        // No spacer follows the family block here. The only gap inside it is FamilyBlock's own
        // Space(8), which appears only when members exist.
        FamilyBlock(contactInfo, readonlyResp, onHandleFamilyClick = onHandleFamilyClick)

        ListHeader(text = cmsString(R.string.my_account_landing_account_settings_title))
        Setting(
            isLoadingMyAccountLink = isLoadingMyAccountLink,
            onMyAccountClick = onMyAccountClick,
            isLoadingMyRightsLink = isLoadingMyRightsLink,
            onMyRightsClick = onMyRightsClick,
            isLoadingMyAuthorizationsLink = isLoadingMyAuthorizationsLink,
            onAuthorizationsClick = onAuthorizationsClick
        )

        // Bottom space after the last settings row, since the column padding has no bottom value.
        Spacer(Modifier.height(32.dp))
    }
}

@Composable
fun previewComponent() {
    // Passes no callbacks, so every click falls back to the empty defaults. The single readonly
    // member gives a family list of two rows (count 2) and selects the manage variant.
    MyAccountContent(
        contactInfo = ContactInfo(
            firstName = "Kim",
            email = "Kim@mail",
            phone = "99999999",
        ),
        isLoadingMyAccountLink = false,
        isLoadingMyRightsLink = false,
        isLoadingMyAuthorizationsLink = false,
        readonlyResp = listOf(ReadonlyMember("Namnet", emptyList(), "abc"))
    )
}
