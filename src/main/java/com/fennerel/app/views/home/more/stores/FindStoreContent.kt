package com.fennerel.app.views.home.more.stores

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.domain.api.RetailersResp
import com.fennerel.repository.utils.Data

const val locationPermission = "android.permission.ACCESS_FINE_LOCATION"

private val wholeSwedenCoordinate = LatLng(61.593861004671815, 16.770726442337036)

private val wholeSwedenZoom = 4.6631536f

// Points outlining Sweden
private val swedenBounds = listOf(
        LatLng(54.92842428233409, 8.671266210513465),
        LatLng(61.10186727168076, 8.099977171776567),
        LatLng(65.29440044561271, 11.571656714870038),
        LatLng(69.87065941608586, 20.62439071331629),
        LatLng(68.28680817006047, 23.680460741557905),
        LatLng(65.65277527966103, 24.72706006629819),
        LatLng(62.77844836801235, 20.74998263228513),
        LatLng(59.9518785465466, 20.791846605274742),
        LatLng(56.72427948662039, 19.912703172492908),
        LatLng(55.29155025622754, 19.37779213519031),
        LatLng(54.73393143042711, 14.003410757234823),
)

/**
 * Location reads here are guarded at runtime by isLocationEnabled() and hasAppPermission() in
 * ComposeWithState, not by the lint check.
 */
@SuppressLint("MissingPermission")
@Composable
fun FindStoreContent(
    viewModel: FindStoreViewModel,
    fusedLocationClient: FusedLocationProviderClient,
    onNavigateToLocationClick: (LatLng) -> Unit,
    onPhoneClick: (phoneNumber: String) -> Unit,
    onEmailClick: (emailAddress: String) -> Unit,
) {
    // Starting as loading shows the progress view before the first retailer emission.
    val retailers by viewModel.retailers.collectAsState(Data.loading())
    val showLocationDialog by viewModel.showLocationDialog.collectAsState()
    val openLocationSettings by viewModel.openLocationSettings.collectAsState()
    val showMapsWithCurrentPosition by viewModel.showMapsWithCurrentPosition.collectAsState()
    val coordinates by viewModel.coordinates.collectAsState()
    val consents by viewModel.consentsFlow.collectAsState(null)
    // Plain remember survives recomposition but not configuration change, so rotation resets the
    // flow to START.
    val selectedView = remember { mutableStateOf(ViewState.START) }

    // Nothing is drawn until the consents flow emits, because collectAsState starts from null.
    if (consents == null) return
    // Without functional consent the screen stays empty. No location, permission or map UI is
    // shown.
    if (consents!!.functional) {
        ComposeWithState(
            viewModel,
            fusedLocationClient,
            retailers,
            selectedView,
            showLocationDialog,
            openLocationSettings,
            onNavigateToLocationClick,
            onPhoneClick,
            onEmailClick
        )
        // The map with the user's position is shown only after the view model reports it,
        // alongside whatever ComposeWithState renders.
        if (showMapsWithCurrentPosition) {
            _FindStoreContent(
                retailers,
                viewModel,
                coordinates,
                onNavigateToLocationClick,
                onPhoneClick,
                onEmailClick
            )
        }


        if (retailers.isLoading()) {
            ProgressViewCompose(
                progressState = ProgressState(animationState = ProgressAnimationState.Loading)
            )
        }
    }
}


private val mockStore by lazy {
    Store(
        "Fennerel store",
        "fennerel store",
        "vasa street",
        41,
        "NISSE STORE",
        "Stations test",
        12345678,
        Polygon(),
        "020-202020",
        "mail@example.com",
        Hours("09:00-20:00", "09:00-20:00", "09:00-20:00", "Stängt", "Stängt", "Stängt", "StängtStängt"),
        Coordinates(59, 18),
        17.5,
        "www.google.com"
    )
}


@Composable
fun ComposeWithState(
    viewModel: FindStoreViewModel,
    fusedLocationClient: FusedLocationProviderClient,
    data: Data<RetailersResp>,
    selectedView: MutableState<ViewState>,
    showLocationDialogState: Boolean,
    openLocationSettingsState: Boolean,
    onNavigateToLocationClick: (LatLng) -> Unit,
    onPhoneClick: (phoneNumber: String) -> Unit,
    onEmailClick: (emailAddress: String) -> Unit,
) {

    // START handles dialogs and settings. PERMISSION asks for permission until it is granted. MAP
    // shows the map without a position when location can't be read.
    when (selectedView.value) {
        ViewState.START -> {
            HandleLocationAndPermission(
                viewModel,
                fusedLocationClient,
                selectedView,
                showLocationDialogState,
                openLocationSettingsState
            )
        }
        ViewState.PERMISSION -> {
            if (isLocationEnabled() && hasAppPermission()) {
                GetLastKnownLocation(viewModel::onShowMapsWithCurrentPositionClicked, fusedLocationClient)
            } else {
                RequestAppPermission(selectedView)
            }

        }
        ViewState.MAP -> {
            if (isLocationEnabled() && hasAppPermission()) {
                GetLastKnownLocation(viewModel::onShowMapsWithCurrentPositionClicked, fusedLocationClient)
            } else {
                // Null coordinates show the map with no current position.
                _FindStoreContent(
                    data,
                    viewModel,
                    null,
                    onNavigateToLocationClick,
                    onPhoneClick,
                    onEmailClick
                )
            }
        }
        else -> {

        }
    }
}

/**
 * Composable only to read LocalContext. The check reruns on every recomposition, so toggling GPS
 * is picked up.
 */
@Composable
private fun isLocationEnabled(): Boolean {
    val context = LocalContext.current

    val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the GPS provider counts. A device with network location alone reports disabled.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
