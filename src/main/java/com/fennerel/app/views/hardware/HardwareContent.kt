/*
 * Shows the hardware list screen from a stream of `Data` states. `HardwareContent` collects the
 * flow and passes its current value to `_HardwareContent`. That function fades three blocks in or
 * out: a card list for a non-empty success, an empty-sync screen for an empty success, and a
 * progress view for every non-success or empty success. `getIcon` picks each card's header
 * drawable from the hardware type, and the `preview_` functions feed fixed `Data` values straight
 * into `_HardwareContent`.
 */
package com.fennerel.app.views.hardware

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HeaderType
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.api.Hardware
import com.fennerel.domain.api.HardwareType
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun HardwareContent(
    flow: SharedFlow<Data<List<Hardware>>>,
) {
    // A `SharedFlow` has no current value, so `collectAsState` needs an initial one;
    // `Data.loading()` makes the first frame show the loading progress until the flow emits.
    _HardwareContent(
        data = flow.collectAsState(Data.loading()).value,
    )
}

@Composable
fun _HardwareContent(
    data: Data<List<Hardware>>,
) {

    // Because `&&` short-circuits, `requireSuccess()` is only called once `isSuccess()` is true.
    FadeAnimatedVisibility(
        visible = data.isSuccess() && data.requireSuccess().isNotEmpty(),
    ) {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .testTag("lazy column")
        ) {
            item {
                FixedHeightSpacer(56.dp)
            }
            item {
                FixedHeightSpacer(space = VerticalSpacer.y24)
            }
            item {

                HardwareStickyInformationRow()
                FixedHeightSpacer(-21.dp)
            }
            // Outside success, `successOrNull().orEmpty()` gives an empty list, so no card items
            // are added. Otherwise each hardware entry becomes one lazy item.
            data.successOrNull().orEmpty().forEachIndexed { index: Int, hardware: Hardware ->
                item {
                    // Only the last card gets no bottom gap. With two items, `lastIndex` is 1, so
                    // index 0 gets 16dp and index 1 gets 0dp.
                    Column(
                        modifier = Modifier.padding(bottom = if (index != data.successOrNull().orEmpty().lastIndex) 16.dp else 0.dp)
                    ) {
                        // `TOP`, `BETWEEN` and `BOTTOM` positions stack the rows into one card: a
                        // header, the date, an optional serial number, then the address.
                        GroupRow(pos = Pos.TOP) {
                            CardHeaderComponent(
                                title = hardware.name,
                                headerType = HeaderType.SECONDARY,
                                startIconRes = getIcon(hardware.type)
                            )
                        }
                        GroupRow(pos = Pos.BETWEEN) {
                            GroupRowContent(
                                title = hardware.installationDate,
                                caption = cmsString(R.string.hardware_installation_date)
                            )
                        }
                        // The serial row appears only when `serialNumber` is non-null, so a card
                        // has either three or four rows.
                        hardware.serialNumber?.let {
                            GroupRow(pos = Pos.BETWEEN) {
                                GroupRowContent(
                                    title = it,
                                    caption = cmsString(R.string.hardware_serial_number)
                                )
                            }
                        }
                        GroupRow(pos = Pos.BOTTOM) {
                            GroupRowContent(
                                title = hardware.installationAddress,
                                caption = cmsString(R.string.hardware_installation_address)
                            )
                        }
                    }
                }


            }
            item {
                FixedHeightSpacer(space = VerticalSpacer.y56)
            }
        }
    }

    // This shows for the same empty-success case that also passes the check below, so both blocks
    // are composed together.
    FadeAnimatedVisibility(visible = (data.isSuccess() && data.requireSuccess().isEmpty())) {
        EmptyCardRowSyncScreen()
    }

    // `successOrNull()` may be null, so `== true` treats a missing list as not empty. The block
    // runs for loading, error and empty-success data.
    if (!data.isSuccess() || data.successOrNull()?.isEmpty() == true) {
        FadeAnimatedVisibility(visible = true) {
            ProgressViewCompose(
                state = when (data.status) {
                    DataStatus.LOADING -> {
                        ProgressState(
                            animationState = ProgressAnimationState.Loading,
                        )
                    }
                    DataStatus.ERROR -> {
                        ProgressState(
                            animationState = ProgressAnimationState.Failure,
                            title = cmsString(R.string.something_wrong_title),
                            subtitle = cmsString(R.string.hardware_error_body)
                        )
                    }
                    else -> {
                        ProgressState(
                            animationState = ProgressAnimationState.Icon(
                                iconResId = R.drawable.ic_info
                            ),
                            title = cmsString(R.string.hardware_no_hardware_title),
                        )
                    }
                }
            )
        }
    }
}

/**
 * The `when` is used as a value over the enum, so adding a `HardwareType` constant will not
 * compile until it gets a branch here. `UNKNOWN` falls back to the box icon.
 */
@Composable
private fun getIcon(type: HardwareType): Int {

    return when (type) {
        HardwareType.TV -> R.drawable.ic_remote_control
        HardwareType.ROUTER -> R.drawable.ic_router
        HardwareType.ANTENNA -> R.drawable.ic_broadband
        HardwareType.WIFI -> R.drawable.ic_smart_wifi
        HardwareType.UNKNOWN -> R.drawable.ic_box
    }

}

/**
 * Preview with one router card that has a serial number, so the card shows four rows.
 */
@Composable
private fun preview_success() {
    _HardwareContent(
        data = Data.success(
            listOf(
                Hardware(
                    serialNumber = "id",
                    name = "Namnet",
                    id = "Number",
                    installationAddress = "address",
                    installationDate = "2022",
                    type = HardwareType.ROUTER
                )
            )
        )
    )

}

/**
 * Preview with two cards, which shows the 16dp gap after the first card and none after the last.
 */
@Composable
private fun preview_success_2_items() {
    _HardwareContent(
        data = Data.success(
            listOf(
                Hardware(
                    serialNumber = "id",
                    name = "Namnet",
                    id = "Number",
                    installationAddress = "address",
                    installationDate = "2022",
                    type = HardwareType.TV
                ),
                Hardware(
                    serialNumber = "id",
                    name = "Namnet",
                    id = "Number",
                    installationAddress = "address",
                    installationDate = "2022",
                    type = HardwareType.ROUTER
                )
            )
        )
    )

}

/**
 * Preview of an empty success, where the empty-sync screen and the progress view are composed
 * together.
 */
@Composable
private fun preview_success_empty() {
    _HardwareContent(
        data = Data.success(
            listOf()
        )
    )

}

/**
 * Preview of the loading animation branch.
 */
@Composable
private fun preview_load() {
    _HardwareContent(
        data = Data.loading()
    )

}

/**
 * Preview of the error branch, which shows the failure animation with the error title and body.
 */
@Composable
private fun preview_error() {
    _HardwareContent(
        data = Data.error(IllegalStateException())
    )

}
