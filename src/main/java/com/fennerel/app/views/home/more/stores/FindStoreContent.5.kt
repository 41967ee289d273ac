package com.fennerel.app.views.home.more.stores

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.alert_banner.AlertBannerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun ConstraintLayoutScope.BottomSheetContent(
    screenHeightDp: Int,
    contentRef: ConstrainedLayoutReference,
    appbarRef: ConstrainedLayoutReference,
    showDetailView: MutableState<Boolean>,
    userPosition: LatLng?,
    userIsInSweden: Boolean?,
    lazyScrollState: LazyListState,
    retailItems: List<RetailItem>,
    selectedRetailItem: MutableState<RetailItem?>,
    scope: CoroutineScope,
    cameraPositionState: CameraPositionState,
    isScrolledToTop: MutableState<Boolean>,
    onNavigateToLocationClick: (LatLng) -> Unit,
    onPhoneClick: (String) -> Unit,
    onEmailClick: (String) -> Unit,
) {
    // The sheet takes 80% of the screen height, so an 800 dp screen gives a 640 dp box, pinned
    // directly below the app bar.
    Box(
        modifier = Modifier
            .height((screenHeightDp * 0.8).dp)
            .constrainAs(contentRef) {
                top.linkTo(appbarRef.bottom)
            }
    ) {

        // The three visibility conditions never overlap: the store list needs a known user
        // position, the warning banner needs it to be null, and the detail view replaces both
        // while showDetailView is true.
        FadeAnimatedVisibility(isVisible = !showDetailView.value && userPosition != null) {
            LazyColumn(
                state = lazyScrollState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp),
            ) {
                retailItems.forEach { item ->
                    item {
                        // The distance is read again only when the item changes, not on every
                        // recomposition of the row.
                        val locationDistance = remember(item) {
                            item.distance
                        }
                        RetailLocationWithInfoCompose(
                            modifier = Modifier.fillMaxWidth(),
                            address = item.address,
                            locationCoord = item.location.latlng,
                            destance = locationDistance,
                            onDetailedClick = {
                                selectedRetailItem.value = item
                                showDetailView.value = true
                                scope.launch {
                                    // Opening a store also moves the map to that store's location
                                    // at zoom 15 over one second, running in the given scope so
                                    // the click handler does not wait for it.
                                    cameraPositionState.animate(
                                        update = CameraUpdateFactory.newLatLngZoom(
                                            selectedRetailItem.value?.location?.latlng!!,
                                            15f
                                        ),
                                        durationMs = 1000
                                    )
                                }
                            })
                    }
                }
            }
        }
        FadeAnimatedVisibility(isVisible = !showDetailView.value && userPosition == null) {
            // Only an explicit false shows the outside-Sweden message; both true and null fall
            // back to the no-location message.
            val detailText = when (userIsInSweden) {
                false -> cmsString(R.string.find_store_outside_of_sweden_error_alert)

                else -> cmsString(R.string.find_store_no_location_error_alert)
            }
            AlertBannerCompose(
                modifier = Modifier.padding(horizontal = 16.dp),
                type = AlertBannerType.WARNING,
                detailText = detailText
            )
        }
        FadeAnimatedVisibility(isVisible = showDetailView.value) {
            StoreDetailContent(
                selectedRetailItem.value,
                isScrolledToTop,
                onNavigateToLocationClick,
                onPhoneClick,
                onEmailClick
            )
        }
    }
}
