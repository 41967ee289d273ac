/*
 * Builds the insurance screen in Compose. The public entry point collects the view model's
 * insurance flow and its loading-link key, then hands plain values to a stateless variant. That
 * variant fades between three blocks: the insurance list with an optional link group, an empty
 * state with one link button, or a progress or error view. Link taps send an analytics event
 * before the link key goes back to the view model. The preview functions pass fixed `Data` values
 * into the stateless variant, so they need no view model.
 */
package com.fennerel.app.views.insurance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.LazyGroupRows
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HeaderType
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.SingleRow
import com.fennerel.analytics.events.InsuranceEvents
import com.fennerel.domain.LinkKey
import com.fennerel.domain.api.Insurance
import com.fennerel.domain.api.Price
import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.domain.linkgroup.LinkMetadata
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

import java.time.LocalDateTime
import java.time.ZoneOffset

@Composable
fun InsuranceContent(
    viewModel: InsuranceViewModel,
    onCopy: (String) -> Unit,
) {
    // The initial `Data.loading()` means the first frame shows the progress view before the flow
    // emits anything.
    val state by viewModel.insuranceFlow.collectAsState(Data.loading())
    // A null value means no link is being fetched; otherwise each row and button compares this key
    // with its own to decide whether to show a spinner.
    val loadingLinkKey by viewModel.loadingLink.collectAsState(null)

    // Splitting the view model from the stateless variant lets previews drive the same layout with
    // hand-built data.
    _InsuranceContent(
        state,
        { viewModel.fetchAndNavigateToLink(it) },
        loadingLinkKey,
        onCopy,
    )
}

@Composable
fun _InsuranceContent(
    data: Data<Pair<List<Insurance>, LinkGroup?>>,
    onLinkClick: (String) -> Unit,
    loadingLinkKey: String?,
    onCopy: (String) -> Unit,
) {
    // The three visibility conditions are mutually exclusive, so exactly one block shows at a
    // time. The && short-circuits, so requireSuccess() is only reached when data is a success.
    // The last successful value is kept so the success block can still draw while fading out.
    val lastSuccess = remember { mutableStateOf<Pair<List<Insurance>, LinkGroup?>?>(null) }
    // This runs during composition; when data later turns to loading or error, the old value stays
    // so the fading block keeps its content, and before the first success it stays null and the
    // block below draws nothing.
    if (data.isSuccess) lastSuccess.value = data.requireSuccess()
    FadeAnimatedVisibility(visible = data.isSuccess && data.requireSuccess().first.isNotEmpty()) {
        // `remember(onLinkClick)` keeps one wrapper lambda across recompositions and rebuilds it
        // only when the caller passes a new `onLinkClick`; the wrapper logs the tapped
        // `LinkMetadata` and then forwards only its `linkKey` string.
        lastSuccess.value?.let { (insurances, linkGroup) ->
            SuccessContent(onLinkClick = remember(onLinkClick) {
                { linkMetadata: LinkMetadata ->
                    InsuranceEvents.sendGroupLinkClickAnalyticsEvent(linkMetadata)
                    onLinkClick(linkMetadata.linkKey)
                }
            }, loadingLinkKey, insurances, linkGroup, onCopy)
        }
    }
    // An empty list shows the empty state even when a link group came back, so those links are not
    // drawn in this case.
    FadeAnimatedVisibility(visible = data.isSuccess && data.requireSuccess().first.isEmpty()) {
        EmptySuccessContent(onLinkClick, loadingLinkKey)
    }
    // Covers both loading and error; `ProgressContent` picks between them from `data.status`.
    FadeAnimatedVisibility(visible = !data.isSuccess) {
        ProgressContent(data)
    }
}

@Composable
private fun SuccessContent(
    onLinkClick: (metadata: LinkMetadata) -> Unit,
    loadingLinkKey: String?,
    insurances: List<Insurance>,
    linkGroup: LinkGroup?,
    onCopy: (String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        content = {
            linkGroup?.let {
                // This top spacer is added only together with the link rows, so without a link
                // group the list starts at the spacer below.
                item {
                    Spacer(modifier = Modifier.size(16.dp))
                }

                // The click lambda is called with the tapped `LinkMetadata` as its receiver, so
                // `this` is passed on; a row shows its loader only while its key equals
                // `loadingLinkKey`.
                LazyGroupRows(linkGroup.links,
                    itemContentFactory = { _, metadata ->
                        SingleRow(
                            title = metadata.title,
                            showLoader = loadingLinkKey == metadata.linkKey,
                        )
                    },
                    onClickItem = { onLinkClick(this) })
            }


            item {
                Spacer(modifier = Modifier.size(16.dp))
            }

            insurances.forEach {
                // Each insurance becomes its own lazy item, built only when scrolled into view.
                item {
                    InsuranceItem(it, onCopy)
                }
            }
            item {
                Spacer(modifier = Modifier.size(16.dp))
            }


        },
    )
}

@Composable
private fun InsuranceItem(insurance: Insurance, onCopy: (String) -> Unit) {
    Column {
        // Each card is a stack of grouped rows: the header is `TOP`, the last row is `BOTTOM` and
        // every row between them is `BETWEEN`.
        GroupRow(pos = Pos.TOP) {
            CardHeaderComponent(
                title = insurance.displayName,
                startIconRes = R.drawable.ic_care,
                headerType = HeaderType.SECONDARY,
            )
        }
        GroupRow(pos = Pos.BETWEEN) {
            // The end text joins the rounded price, a space and the per-month unit string.
            SingleRow(
                title = cmsString(R.string.price),
                endText = "${insurance.price.valueRounded} ${cmsString(R.string.general_kr_month)}",
                startIconRes = R.drawable.ic_money_krone,
            )
        }

        GroupRow(pos = Pos.BETWEEN) {
            SingleRow(title = cmsString(R.string.insurance_start_date), endText = insurance.displayStartDate, startIconRes = R.drawable.ic_date)
        }
        // The commitment row is left out entirely when `displayCommitmentEnd` is null, so the card
        // can have one row fewer.
        insurance.displayCommitmentEnd?.let {
            GroupRow(pos = Pos.BETWEEN) {
                SingleRow(title = cmsString(R.string.insurance_commitment_end), endText = it, startIconRes = R.drawable.ic_date)
            }
        }
        // Tapping passes the raw IMEI string to `onCopy`, not the label shown above it.
        GroupRow(pos = Pos.BETWEEN, onClick = { onCopy(insurance.imei) }) {
            GroupRowContent(
                subtitle = cmsString(R.string.insurance_imei),
                title = insurance.imei,
            )
        }
        GroupRow(pos = Pos.BOTTOM, onClick = { onCopy(insurance.insuranceNumber) }) {
            GroupRowContent(
                subtitle = cmsString(R.string.insurance_insurance_number),
                title = insurance.insuranceNumber,
            )
        }
    }

    // Sits outside the `Column`, so it adds a gap after each card; the last card also gets the
    // list's trailing spacer.
    Spacer(modifier = Modifier.size(16.dp))
}

@Composable
private fun EmptySuccessContent(
    onLinkClick: (String) -> Unit,
    loadingLinkKey: String?,
) {
    ProgressViewCompose(
        state = ProgressState(
            animationState = ProgressAnimationState.Icon(R.drawable.ic_info, true),
            title = cmsString(R.string.insurance_empty_title),
            subtitle = cmsString(R.string.insurance_empty_subtitle),
        ),
    ) {
        // The empty state always offers this one fixed link, and its button shows loading while
        // the loading key equals this id.
        val linkKey = LinkKey.TSE_INSURANCE
        FennerelComposeButton(
            text = cmsString(R.string.insurance_empty_button),
            style = ButtonStyle.FennerelButtonNotFilled,
            isLoading = loadingLinkKey == linkKey.id,
            modifier = Modifier.padding(vertical = 32.dp, horizontal = 16.dp),
            onClick = remember(onLinkClick, linkKey) { {
                // `remember` is keyed on both values, so the click lambda is rebuilt only if the
                // callback or the key changes.
                onLinkClick(linkKey.id)
            } },
        )
    }
}

@Composable
private fun ProgressContent(data: Data<Pair<List<Insurance>, LinkGroup?>>) {
    ProgressViewCompose(
        state = when (data.status) {
            // `SUCCESS` shares the loading branch because this block can still be composed while
            // it fades out after data turns to success, and it should not flash the error view
            // then.
            DataStatus.LOADING,
            DataStatus.SUCCESS,
            -> ProgressState(animationState = ProgressAnimationState.Loading)

            // The error view shows fixed texts; the exception carried by `data` is not shown.
            DataStatus.ERROR -> ProgressState(
                animationState = ProgressAnimationState.Failure,
                title = cmsString(R.string.something_wrong_title),
                subtitle = cmsString(R.string.insurance_error_subtitle),
            )
        },
    )
}

@Composable
private fun preview_success() {
    // Each preview passes one fixed `Data` state with no-op callbacks and no loading link.
    _InsuranceContent(
        Data.success(Pair(listOf(mockInsurance(hasCommitmentEnd = true)), mockLinkGroup())),
        {},
        null,
        {},
    )
}

@Composable
private fun preview_success_2_items() {
    _InsuranceContent(
        Data.success(Pair(listOf(mockInsurance()), mockLinkGroup())),
        {},
        null,
        {},
    )
}

@Composable
private fun preview_success_data_error_linkgrouo() {
    _InsuranceContent(
        Data.success(Pair(listOf(mockInsurance()), null)),
        {},
        null,
        {},
    )
}

@Composable
private fun preview_success_empty() {
    // An empty list with a link group present selects the empty-state block.
    _InsuranceContent(
        Data.success(Pair(emptyList(), mockLinkGroup())),
        {},
        null,
        {},
    )
}

@Composable
private fun preview_load() {
    // The loading state selects the progress block with the loading animation.
    _InsuranceContent(
        Data.loading(),
        {},
        null,
        {},
    )
}

@Composable
private fun preview_error() {
    _InsuranceContent(
        Data.error(IllegalStateException()),
        {},
        null,
        {},
    )
}

/**
 * Dates are computed from the current time at a +1 hour offset, so the start date is always three
 * months back; the commitment end is three months ahead only when the flag is true.
 */
private fun mockInsurance(hasCommitmentEnd: Boolean = false) = Insurance(
    imei = "087235082365123",
    insuranceNumber = "TI123456789123456789",
    price = Price(value = 149.0),
    startdate = LocalDateTime.now().minusMonths(3).atOffset(ZoneOffset.ofHours(1)),
    commitmentEnd = if (hasCommitmentEnd) LocalDateTime.now().plusMonths(3).atOffset(ZoneOffset.ofHours(1)) else null,
    displayName = "Samsung Galaxy S21 Ultra 5G",
)

/**
 * Two links with keys "1" and "2", so neither matches the null loading key passed by the previews.
 */
private fun mockLinkGroup() = LinkGroup(
    links = listOf(
        LinkMetadata(title = "Anmäl en skada", linkKey = "1"),
        LinkMetadata(title = "Avsluta en försäkring", linkKey = "2"),
    ),
)
