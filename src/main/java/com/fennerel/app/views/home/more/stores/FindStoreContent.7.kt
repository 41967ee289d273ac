package com.fennerel.app.views.home.more.stores

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.fennerel.app.v2.R
import com.fennerel.commonCore.extensions.anyNotNull
import com.fennerel.commonUI.views.compose_components.Body2Text
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.GroupRows
import com.fennerel.commonUI.views.compose_components.GroupRowsItem
import com.fennerel.commonUI.views.compose_components.H3Text
import com.fennerel.commonUI.views.compose_components.ListHeaderText
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.cmsString
import kotlinx.coroutines.flow.distinctUntilChanged

/////////////// Composable implementations for state

// Lays out the details of a selected store: its name, opening hours, visiting address,
// phone and email, and the actions for those rows.
@Composable
private fun StoreDetailContent(
    item: RetailItem?,
    state: MutableState<Boolean>,
    onNavigateToLocationClick: (latLng: LatLng) -> Unit,
    onPhoneClick: (phone: String) -> Unit,
    onEmailClick: (email: String) -> Unit
) {
    // This one scroll state drives both the Column's scrolling and the flag effect, so they always
    // agree.
    val scrollState = rememberScrollState()
    // The caller must pass a non-null item; a null here throws a NullPointerException before
    // anything is drawn.
    val info = item!!.info
    // Keeps the scroll flag in sync with the scroll position
    LaunchedEffect(scrollState) {
        // The flag turns true once the content has scrolled at least 5 pixels and false when back
        // above that. distinctUntilChanged emits only on a crossing, so the shared state is
        // written once per crossing, not on every scroll pixel.
        snapshotFlow { scrollState.value >= 5 }
            .distinctUntilChanged()
            .collect { flag ->
                if ((flag != state.value)) state.value = flag
            }
    }
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)
        .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            TextBlock(title = {
                H3Text(text = info.name)
                Space(12)
                Body2Text(text = cmsString(R.string.find_store_detail_header), color = ComposeTheme.colors.primaryBodyColor)
            })
            if ((anyNotNull(info.openWeekday, info.openSaturday, info.openSunday))) {
                // A combined weekends value takes the place of separate Saturday and Sunday rows.
                // Saturday and Sunday appear only when openWeekends is null. Absent values leave
                // null entries in the array.
                GroupRows(data = arrayOf(
                    if (info.openWeekday != null) {
                        GroupRowsItem(content = {
                            GroupRowContent(
                                title = cmsString(R.string.find_store_detail_weekday),
                                body = info.openWeekday
                            )
                        })
                    } else null,
                    if (info.openWeekends != null) {
                        // When set, this row stands in for the Saturday and Sunday rows below.
                        GroupRowsItem(content = {
                            GroupRowContent(
                                title = cmsString(R.string.find_store_detail_weekends),
                                body = info.openWeekends
                            )
                        })
                    } else null,
                    if (info.openWeekends == null && info.openSaturday != null) {
                        // Shown only when there is no combined weekends value, so weekend hours
                        // never appear twice.
                        GroupRowsItem(content = {
                            GroupRowContent(
                                title = cmsString(R.string.find_store_detail_saturday),
                                body = info.openSaturday
                            )
                        })
                    } else null,
                    if (info.openWeekends == null && info.openSunday != null) {
                        GroupRowsItem(content = {
                            GroupRowContent(
                                title = cmsString(R.string.find_store_detail_sunday),
                                body = info.openSunday
                            )
                        })
                    } else null,
                ))
                // The gap is added only when the hours section is shown.
                Space(16)
            }
            GroupRows(
                data = arrayOf(
                    if (info.streetAddress != null) {
                        // The address is street and number on the first line, zip and city on the
                        // second. The directions row after it is always shown, even when there is
                        // no street address.
                        GroupRowsItem(content = {
                            GroupRowContent(
                                title = cmsString(R.string.find_store_detail_visiting_address),
                                body = "${info.streetAddress} ${info.streetNumber}\n${info.zip} ${info.city}"
                            )
                        })
                    } else null,
                    GroupRowsItem(
                        content = { GroupRowContent(
                            icon = painter(R.drawable.location_pin_blue_filled),
                            iconTint = ComposeTheme.colors.actionColor.resolve(),
                            title = cmsString(R.string.find_store_detail_get_directions),
                            borderColor = ComposeTheme.colors.actionColor,
                            opensOtherView = true
                        ) },
                        clicked = { onNavigateToLocationClick(item.latLng) }
                    ),
                ),
            )
            if ((anyNotNull(info.phone, info.email))) {
                // The header appears only when there is a phone or an email to list under it.
                TextBlock(title = { ListHeaderText(text = cmsString(R.string.find_store_detail_information)) })
                // Each click lambda is remembered per callback and value, so it stays the same
                // across recompositions until either one changes.
                GroupRows(
                    data = arrayOf(
                        info.phone?.let { text ->
                            GroupRowsItem(
                                content = { GroupRowContent(
                                    title = cmsString(R.string.general_phone),
                                    body = text
                                ) },
                                clicked = remember(onPhoneClick, text) { { onPhoneClick.invoke(text) } }
                            )
                        },
                        info.email?.let { text ->
                            GroupRowsItem(
                                content = { GroupRowContent(
                                    title = cmsString(R.string.general_email),
                                    body = text
                                ) },
                                clicked = remember(onEmailClick, text) { { onEmailClick.invoke(text) } }
                            )
                        },
                    ),
                )
            }
            Space(100)
        })
}
