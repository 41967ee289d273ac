/*
 * Shows a store finder: a Google map of FENNEREL retailers with a bottom sheet that lists them by
 * distance from the user, plus a detail page for one store. FindStoreContent waits for the consent
 * flow and, only with functional consent, runs ComposeWithState, a small state machine over
 * ViewState (START, PERMISSION, MAP). That machine checks the GPS provider, shows a dialog or
 * opens the system location settings, requests the location permissions and finally asks the fused
 * client for a current fix. The fix, or null, goes to the view model, whose flags and retailer
 * data then drive _FindStoreContent: a spinner, the BottomSheet or a failure view. BottomSheet
 * owns the shared UI state (selection, detail flag, scroll flag, sheet size, camera) and hands it
 * to the list, detail, app bar and map clustering composables.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Priority
import com.fennerel.commonCore.logx.Logx
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.TintedIconButton
import com.fennerel.domain.api.FennerelRetailerType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.domain.alert_banner.AlertBannerType
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.ui.graphics.Brush
import com.fennerel.commonUI.views.compose_components.FadeBetween
import com.fennerel.commonUI.views.compose_components.H3Text
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.fennerel.commonCore.extensions.anyNotNull
import com.fennerel.commonUI.views.compose_components.Body2Text
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.GroupRows
import com.fennerel.commonUI.views.compose_components.GroupRowsItem
import com.fennerel.commonUI.views.compose_components.ListHeaderText
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.TextBlock
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fennerel.commonUI.views.compose_components.SubtitlePlacement
import com.fennerel.domain.api.FennerelStoreInfo
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * The literal is the same permission name as Manifest.permission.ACCESS_FINE_LOCATION.
 */
const val locationPermission = "android.permission.ACCESS_FINE_LOCATION"

/**
 * Camera target used whenever the user's position is missing or falls outside the swedenBounds
 * polygon; BottomSheet pairs it with wholeSwedenZoom.
 */
private val wholeSwedenCoordinate = LatLng(61.593861004671815, 16.770726442337036)

/**
 * Zoom level paired with wholeSwedenCoordinate; a user inside the polygon gets zoom 8 instead.
 */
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
 * Entry point: collects every view-model flow as Compose state and renders nothing until the
 * consents flow has emitted. After that, everything is gated on functional consent.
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
    // The initial Data.loading() value means the first frame already counts as loading, so the
    // spinner below shows before the flow emits.
    val retailers by viewModel.retailers.collectAsState(Data.loading())
    val showLocationDialog by viewModel.showLocationDialog.collectAsState()
    val openLocationSettings by viewModel.openLocationSettings.collectAsState()
    val showMapsWithCurrentPosition by viewModel.showMapsWithCurrentPosition.collectAsState()
    val coordinates by viewModel.coordinates.collectAsState()
    // The initial value is null, so the early return below covers the time before the first
    // consent value arrives.
    val consents by viewModel.consentsFlow.collectAsState(null)
    // The permission state machine starts at START on each new composition of this screen. The
    // lambdas below move it forward.
    val selectedView = remember { mutableStateOf(ViewState.START) }

    // Returning here leaves the screen empty. It recomposes once consentsFlow emits a value.
    if (consents == null) return
    // Without functional consent nothing is composed at all: no location flow, no map, no spinner.
    if (consents!!.functional) {
        // Drives the location and permission flow. It can itself compose the map without a
        // position in the MAP state.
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
        // Once the view model reports a position, or reports that it has none, the map content is
        // composed with the collected coordinates.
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


        // Overlay spinner while retailers are still loading, drawn after the content so it sits on
        // top.
        if (retailers.isLoading()) {
            ProgressViewCompose(
                state = ProgressState(animationState = ProgressAnimationState.Loading)
            )
        }
    }
}

/**
 * Dispatches on selectedView.value. START runs the first location and permission check. PERMISSION
 * requests the permission unless it is already usable. MAP either fetches a fix, if location is
 * now usable, or shows the map without a user position. Each branch re-reads isLocationEnabled and
 * hasAppPermission at composition time, so the branch can change when the user returns from
 * settings or from the permission prompt.
 */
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
            // Both conditions are needed. GetLastKnownLocation would otherwise return early, and
            // the flow would stall with no result passed to the view model.
            if (isLocationEnabled() && hasAppPermission()) {
                GetLastKnownLocation(viewModel::onShowMapsWithCurrentPositionClicked, fusedLocationClient)
            } else {
                // The launcher callback moves the state to MAP whatever the user answers, so this
                // branch is left after one prompt.
                RequestAppPermission(selectedView)
            }

        }
        ViewState.MAP -> {
            // Reached after the permission prompt. If the user granted it and GPS is on, a fix is
            // fetched. Otherwise the branch below shows the map with no position.
            if (isLocationEnabled() && hasAppPermission()) {
                GetLastKnownLocation(viewModel::onShowMapsWithCurrentPositionClicked, fusedLocationClient)
            } else {
                // coordinates is null here, so BottomSheet sees no user position and shows the
                // warning banner instead of the list.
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
 * Composable only because it reads LocalContext. It queries LocationManager at each call.
 */
@Composable
private fun isLocationEnabled(): Boolean {
    val context = LocalContext.current

    val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the GPS provider counts. A device with just network location enabled is treated as
    // having location off.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

@Composable
fun HandleLocationAndPermission(
    viewModel: FindStoreViewModel,
    fusedLocationClient: FusedLocationProviderClient,
    selectedView: MutableState<ViewState>,
    showLocationDialogState: Boolean,
    openLocationSettingsState:Boolean,
    ) {
    // Read once per composition. The else-if below is simply the negation of this value.
    val locationEnabled = isLocationEnabled()
    if(locationEnabled){
        if(hasAppPermission()){
            // Happy path: GPS on and fine location granted, so a fix is requested straight away
            // and handed to the view model.
            GetLastKnownLocation(showMap = {viewModel.onShowMapsWithCurrentPositionClicked(it)}, fusedLocationClient = fusedLocationClient)
        } else{
            RequestAppPermission(selectedView)
        }
    } else if(!locationEnabled){
        // The dialog shows only while the view model's flag is true. Its callbacks report
        // dismissal and the settings choice back to the view model.
        if(showLocationDialogState) {
            ShowLocationDialog(
                onDialogDismiss = { viewModel.onLocationDialogDismiss() }
                , selectedView = selectedView,
                onGPSSettingClicked = {viewModel.onOpenLocationSettingsClicked()})
        }
        // While this flag is true, the system location settings screen is launched. On return, the
        // state moves to PERMISSION, which re-checks GPS and permission.
        if(openLocationSettingsState) {
            OpenLocationSettings(openAppPermission = {
                selectedView.value = ViewState.PERMISSION
            })
        }
    }
}

@Composable
fun ShowLocationDialog(
    selectedView: MutableState<ViewState>,
    onDialogDismiss: () -> Unit,
    onGPSSettingClicked: () -> Unit
) {
    // Both actions sit in the confirm slot, stacked and aligned to the end; the dismiss slot is
    // left empty. Tapping outside only calls onDialogDismiss and leaves selectedView unchanged.
    AlertDialog(
        onDismissRequest = { onDialogDismiss() },
        confirmButton = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Confirm first reports the dismissal, then asks the view model to open location
                // settings. That order lets the dialog flag clear before the settings flag takes
                // over.
                FennerelComposeButton(
                    modifier = Modifier.align(Alignment.End),
                    text = cmsString(id = R.string.find_store_location_dialog_confirm),
                    style = ButtonStyle.FennerelButtonFilledPurpleSmall,
                    onClick = {
                        onDialogDismiss()
                        onGPSSettingClicked()
                    },
                )
                // The secondary action skips settings and goes to PERMISSION. With GPS still off,
                // that branch requests the app permission.
                TextButton(
                    modifier = Modifier.align(Alignment.End),
                    content = { Text(text = cmsString(id = R.string.find_store_location_dialog_dismiss)) },
                    onClick = {
                        onDialogDismiss()
                        selectedView.value = ViewState.PERMISSION
                    },
                )
            }
        },
        dismissButton = {
        },
        title = {
            Text(text = cmsString(id = R.string.find_store_location_dialog_title))
        }
    )
}

/**
 * Launches the system prompt for fine and coarse location. The result map is ignored; the MAP
 * branch re-checks the permission itself when it composes.
 */
@Composable
private fun RequestAppPermission(stateChange: MutableState<ViewState>) {
    // Create a launcher to request the permission
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            onResult = { _ ->
                // Whatever the user answers, go on to the map view
                stateChange.value = ViewState.MAP
            }
        )

    // Request the permission once the composition is applied
    SideEffect {
        // A phone asks for fine location only together with coarse (apps that target Android 12 and later)
        requestPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }
}

/**
 * Opens the system location settings as an activity for result. Whatever the result,
 * openAppPermission runs when the user comes back, which moves the flow to PERMISSION.
 */
@Composable
fun OpenLocationSettings(openAppPermission: () -> Unit) {
    val resultLauncher =
        rememberLauncherForActivityResult(
            contract =
                ActivityResultContracts.StartActivityForResult(),
            onResult = { _ ->
                openAppPermission()
            }
        )
    // Open the location settings once the composition is applied
    SideEffect {
        // Like the permission launcher, this runs after each successful composition that includes
        // OpenLocationSettings.
        openLocationSettings(resultLauncher)
    }
}

// Function to open location settings
private fun openLocationSettings(resultLauncher: ActivityResultLauncher<Intent>) {
    // ACTION_LOCATION_SOURCE_SETTINGS opens the device-wide location toggle, not the app's
    // permission page.
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    resultLauncher.launch(intent)
}

/**
 * Checks fine location only. The state machine uses this check, while GetLastKnownLocation and the
 * map's my-location layer use hasLocationPermission, which also needs coarse.
 */
@Composable
private fun hasAppPermission(): Boolean {
    val context = LocalContext.current
    val permission = Manifest.permission.ACCESS_FINE_LOCATION

    return ContextCompat.checkSelfPermission(
        context,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Requests one fresh fix and always reports back through showMap, either with a latitude and
 * longitude pair or with null. It reports nothing only when the permission check fails first.
 */
@SuppressLint("MissingPermission")
@Composable
fun GetLastKnownLocation(
    showMap: (Pair<Double, Double>?) -> Unit,
    fusedLocationClient: FusedLocationProviderClient
) {
    val context = LocalContext.current

    // Check permissions
    if (!hasLocationPermission(context)) {
        // Without both permissions no request is made and showMap is never called.
        return
    }

    // Request the current location
    LaunchedEffect(fusedLocationClient) {
    // getCurrentLocation asks for a new fix at high-accuracy priority rather than reading a cached
    // one. The null argument passes no cancellation token.
    val locationTask = fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)

    // A successful task can still deliver a null location. showMap(null) is then called so the
    // caller can continue without a position. A failed task also calls showMap(null).
    locationTask.addOnSuccessListener { location ->
        location?.let {
            val (latitude, longitude) = it.latitude to it.longitude
            showMap(latitude to longitude)
            Logx.d("position", "latitude: $latitude, longitude: $longitude")
        } ?: run {
            Logx.d("position", "location is null")
            showMap(null)
        }
    }.addOnFailureListener { _ ->
        // Failures continue without a position
        showMap(null)
    }
    }
}

/**
 * True only when both fine and coarse location are granted. GetLastKnownLocation and the map's
 * my-location layer rely on this stricter check.
 */
private fun hasLocationPermission(context: Context): Boolean {
    return ActivityCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED &&
        ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Starts a retailer fetch on first composition and renders by Data state. The three checks are
 * independent ifs, so each state shows exactly its own view. coordinates, if present, becomes the
 * user position for BottomSheet.
 */
@Composable
fun _FindStoreContent(
    data: Data<RetailersResp>,
    viewModel: FindStoreViewModel,
    coordinates: Pair<Double, Double>?,
    onNavigateToLocationClick: (LatLng) -> Unit,
    onPhoneClick: (String) -> Unit,
    onEmailClick: (String) -> Unit
) {
    // A constant key means the fetch runs once when this enters composition, not on each
    // recomposition. It runs again only if the composable leaves and re-enters.
    LaunchedEffect(null) {
        viewModel.fetchData()
    }

    if (data.isLoading()) {
        ProgressViewCompose(
            ProgressState(
                ProgressAnimationState.Loading
            )
        )
    }
    if (data.isSuccess()) {
        val resp = data.requireSuccess()
        // A null pair stays null, which BottomSheet treats as no known position.
        val pos = coordinates?.let { LatLng(it.first, it.second) }

        BottomSheet(
            resp,
            pos,
            onNavigateToLocationClick,
            onPhoneClick,
            onEmailClick
        )
    }

    if (data.isError()) {
        // Asserts the error state before the failure view is drawn with the generic title and the
        // fetch-error body.
        data.requireError()
        ProgressViewCompose(
            ProgressState(
                ProgressAnimationState.Failure,
                cmsString(R.string.something_wrong_title),
                cmsString(R.string.find_store_fetch_error_body)
            )
        )
    }
}

/**
 * Owns the map screen's state and layout. The sheet holds the app bar plus either the store list,
 * a warning banner or a store's details. Behind it sits the map with clustered markers and, for
 * users inside the polygon, a jump-to-nearest-store button. The remembers without keys are
 * computed from the first values of stores and _userPosition, so later changes to those inputs
 * don't rebuild the list, the inside-polygon flag or the starting camera.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheet(
    stores: RetailersResp,
    _userPosition: LatLng?,
    onNavigateToLocationClick: (LatLng) -> Unit,
    onPhoneClick: (String) -> Unit,
    onEmailClick: (String) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberBottomSheetScaffoldState()

    // Set up and remembered here but not read by the code below.
    var storesViaListClick by remember { mutableStateOf(false) }

    // The currently selected store, shared by the list, the detail view and the map clustering
    // content.
    val safePos = remember { mutableStateOf<RetailItem?>(null) }
    // A mutable box whose element is the safePos state object. The clustering content receives the
    // box while the sheet receives safePos directly, so at the start both share one selection.
    val selectedRef = remember { Ref.ObjectRef<MutableState<RetailItem?>>().apply { element = safePos } }
    val showDetailView = remember { mutableStateOf(false) }
    val isScrolledToTop = remember { mutableStateOf(true) }
    // Remembered once: null when no position was given, false when the position lies outside
    // swedenBounds (tested geodesically), true when inside.
    val userOnMap = remember { if (_userPosition != null) PolyUtil.containsLocation(_userPosition, swedenBounds, true) else null }
    // Not remembered, so it follows the current _userPosition, but only while the remembered
    // userOnMap is true.
    val safeLng = if (userOnMap == true) _userPosition else null

    // Sheet size mode. The map click handler sets it to COLLAPSED, which lowers the peek height.
    val expandedType = remember { mutableStateOf(ExpandedType.HALF) }
    val screenHeight = LocalConfiguration.current.screenHeightDp

    val initialZoom = remember { if (userOnMap == true) 8.0f else wholeSwedenZoom }
    val initialCoordinates = remember { (if (userOnMap == true) safeLng else null) ?: wholeSwedenCoordinate }
    val mapCamera = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(initialCoordinates, initialZoom)
        }
    }
    // Peek height in dp. For example, with screenHeight 800 it is FULL 800, HALF 400 and COLLAPSED
    // 150.
    val sheetPeekHeight = when (expandedType.value) {
        ExpandedType.FULL -> screenHeight
        ExpandedType.HALF -> screenHeight / 2
        ExpandedType.COLLAPSED -> 150
    }

    // Built once and holds FENNEREL retailers only. Without a usable position every distance is null,
    // and the stable sort keeps the response order. With a position, nulls sort first.
    val retailersList = remember {
        // SphericalUtil returns metres along the great circle between store and user, which
        // becomes distFromUserMeters.
        stores.retailers.filter { it.type == FennerelRetailerType.FENNEREL }.map {
            val distance = safeLng?.let { myLoc ->
                val storeLoc = LatLng(it.latitude, it.longitude)
                SphericalUtil.computeDistanceBetween(storeLoc, myLoc)
            }
            RetailItem(it, LatLng(it.latitude, it.longitude), distance)
        }.sortedBy { it.distFromUserMeters }
    }

    // The sheet content is capped at 80% of the screen height, so even FULL peek leaves part of
    // the map visible.
    BottomSheetScaffold(
        sheetContent = {
            val listState = rememberLazyListState()
            ConstraintLayout(
                modifier = Modifier.heightIn(
                    max = (screenHeight * 0.80).dp
                ),
            ) {
                // The app bar is pinned to the top of the sheet and the content is linked below
                // it.
                val (appbar, content) = createRefs()
                ContentAppbar(appbar, isScrolledToTop, showDetailView, safeLng, expandedType, coroutineScope, scaffoldState)
                BottomSheetContent(
                    screenHeight, content, appbar, showDetailView, safeLng, userOnMap, listState, retailersList, safePos,
                    coroutineScope, mapCamera, isScrolledToTop, onNavigateToLocationClick, onPhoneClick, onEmailClick
                )
            }
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight.dp,
        sheetShape = RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        ),
    ) { sheetPadding ->
        val ctx = LocalContext.current
        // Remembered, so the my-location dot reflects the permission state at first composition.
        // The bounds limit where the camera target may move; the camera can't be panned beyond
        // them.
        val mapProperties = remember {
            MapProperties(
                isMyLocationEnabled = hasLocationPermission(ctx),
                latLngBoundsForCameraTarget = LatLngBounds(LatLng(53.26390162834453, 7.431283704936504), LatLng(70.14641062899432, 28.233679421246052)),
            )
        }
        // Turns off the built-in map controls and the rotate and tilt gestures; the custom button
        // below takes their place.
        val mapUiSettings = remember {
            MapUiSettings(
                compassEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
            )
        }
        // One cluster item per retailer, in the same nearest-first order as retailersList.
        // initialMapPosition relies on that order when it reads index 2.
        val markerClusterItems = remember {
            retailersList.map { StoreClusterItem(it) }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // A tap on the map collapses the sheet and switches the peek height to the COLLAPSED
            // 150 dp.
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = mapCamera,
                properties = mapProperties,
                uiSettings = mapUiSettings,
                onMapClick = {
                    expandedType.value = ExpandedType.COLLAPSED
                    coroutineScope.launch {
                        // collapse is a suspend animation, so it runs in the remembered scope
                        // rather than in the click callback.
                        scaffoldState.bottomSheetState.collapse()
                    }
                },
                content = {
                    BottomSheetClusteringContent(
                        markerClusterItems, mapCamera, safeLng, userOnMap, selectedRef, showDetailView, expandedType,
                        coroutineScope, scaffoldState
                    )
                },
            )
            // Shown only with a usable position inside the polygon; only then do the items have
            // distances to compare.
            if (safeLng != null && userOnMap == true) {
                val shape = RoundedCornerShape(12.dp)
                val icon = R.drawable.ic_map
                TintedIconButton(
                    modifier = Modifier
                        .padding(24.dp)
                        .align(Alignment.TopEnd)
                        .shadow(4.dp, shape = shape),
                    iconModifier = Modifier
                        .clip(shape)
                        .background(ComposeTheme.colors.foregroundColor)
                        .padding(10.dp),
                    resId = icon,
                    tintColor = ComposeTheme.colors.activeColor,
                ) {
                    // Finds the item with the smallest non-null distance, then animates the camera
                    // there at zoom 11.
                    coroutineScope.launch {
                        var closest: RetailItem? = null
                        markerClusterItems.forEach {
                            // Items without a distance are skipped, since return@forEach acts as a
                            // continue. For distances 5200, null and 1800, closest becomes 5200,
                            // the null is skipped, then 1800 replaces it because 5200 > 1800.
                            if ((closest?.distFromUserMeters ?: Double.MAX_VALUE) > (it.retailItem.distFromUserMeters ?: return@forEach)) {
                                closest = it.retailItem
                            }
                        }
                        // Exits the coroutine without moving the camera when no item had a
                        // distance.
                        val iter = closest ?: return@launch
                        mapCamera.animate(CameraUpdateFactory.newLatLngZoom(LatLng(iter.info.latitude!!, iter.info.longitude!!), 11f))
                    }
                }
            }
        }
    }
}

/**
 * Fills the area below the app bar with one of three mutually exclusive views. With the detail
 * hidden, it shows the list when a position is known and otherwise a warning banner; with the
 * detail shown, it shows the selected store.
 */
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
    // The fixed height of 80% of the screen matches the sheet's max height set by the caller.
    Box(
        modifier = Modifier
            .height((screenHeightDp * 0.8).dp)
            .constrainAs(contentRef) {
                top.linkTo(appbarRef.bottom)
            }
    ) {

        // The list needs a position, since without one every distance is null and the ordering
        // means nothing.
        FadeAnimatedVisibility(visible = !showDetailView.value && userPosition != null) {
            LazyColumn(
                state = lazyScrollState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp),
                content = ShowRetailItemsList(retailItems, selectedRetailItem, showDetailView, scope, cameraPositionState)
            )
        }
        FadeAnimatedVisibility(visible = !showDetailView.value && userPosition == null) {
            // false means a position was found but lies outside the polygon. Both null (no
            // position) and true fall through to the no-location message.
            val detailText = when (userIsInSweden) {
                false -> cmsString(R.string.find_store_outside_of_sweden_error_alert)

                else -> cmsString(R.string.find_store_no_location_error_alert)
            }
            AlertBannerCompose(
                modifier = Modifier.padding(horizontal = 16.dp),
                type = AlertBannerType.WARNING,
                text = detailText
            )
        }
        // StoreDetailContent dereferences the selection with !!, so a store must already be
        // selected before showDetailView turns true.
        FadeAnimatedVisibility(visible = showDetailView.value) {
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

// The app bar shown at the top of the find-store screen, with its back button and the title
// that switches between list and detail.
@Composable
private fun ConstraintLayoutScope.ContentAppbar(
    appbarRef: ConstrainedLayoutReference,
    isScrolledToTop: MutableState<Boolean>,
    showDetailView: MutableState<Boolean>,
    userPosition: LatLng?,
    expandedType: MutableState<ExpandedType>,
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState
) {
    //APP BAR
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .constrainAs(appbarRef) {
                // Pins the bar to the top of the sheet's ConstraintLayout. The content box links
                // its top to this bar's bottom.
                top.linkTo(parent.top)
            },
        contentAlignment = Alignment.Center
    ) {
        //Background
        FadeAnimatedVisibility(
            !isScrolledToTop.value
        ) {
            // The gradient backdrop fades in only after the detail content has scrolled more than
            // 5 pixels, which StoreDetailContent tracks in isScrolledToTop.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(4279701252),
                                Color(4282374692)
                            )
                        )
                    )
            )
        }

        //Pull down indicator
        Box(
            modifier = Modifier
                .padding(top = 5.dp)
                .size(36.dp, 5.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color = Color(4291611852))
                .align(Alignment.TopCenter)
        )
        //Back button
        FadeAnimatedVisibility(
            visible = showDetailView.value,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            // Back leaves the detail view and collapses the sheet. isScrolledToTop keeps its last
            // value.
            TintedIconButton(
                iconSize = 20.dp,
                resId = R.drawable.ic_back_button_standered,
                onClick = {
                    showDetailView.value = false
                    scope.launch {
                        scaffoldState.bottomSheetState.collapse()
                    }
                },
                modifier = Modifier
                    .align(
                        Alignment.CenterStart
                    )
            )
        }
        //Title
        FadeBetween(
            centerContent = true,
            showFirst = !showDetailView.value,
            firstContent = {
                H3Text(
                    text = cmsString(R.string.find_store_list_title),
                    modifier = Modifier
                        .align(
                            Alignment.Center
                        )
                )
            },
            secondContent = {
                H3Text(
                    text = cmsString(R.string.find_store_detail_title),
                    modifier = Modifier.align(Alignment.Center)
                )
            },
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
        )
    }
}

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
    // This scroll state feeds both the Column's scrolling and the snapshotFlow below that updates
    // the app bar's background.
    val scrollState = rememberScrollState()
    // A null item throws here, so this composable must only run with a selected store.
    val info = item!!.info
    // Keeps the scroll flag in sync with the scroll position
    LaunchedEffect(scrollState) {
        // The flag is true while the content is within 5 pixels of the top and false once it has
        // scrolled further. distinctUntilChanged emits only on a crossing, so the shared state is
        // written once per crossing, not on every scroll pixel.
        snapshotFlow { scrollState.value < 5 }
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
            TextBlock(content = {
                H3Text(text = info.name)
                Space(12)
                Body2Text(text = cmsString(R.string.find_store_detail_header), color = ComposeTheme.colors.primaryBodyColor)
            })
            if ((anyNotNull(info.openWeekday, info.openSaturday, info.openSunday))) {
                // GroupRows takes the rows as varargs. A combined weekend value replaces the
                // separate Saturday and Sunday rows; those appear only when openWeekends is null.
                // Absent values add null entries to the array.
                GroupRows(*arrayOf(
                    if (info.openWeekday != null) {
                        GroupRowsItem(content = {
                            GroupRowContent(
                                title = cmsString(R.string.find_store_detail_weekday),
                                caption = info.openWeekday
                            )
                        })
                    } else null,
                    if (info.openWeekends != null) {
                        GroupRowsItem(content = {
                            GroupRowContent(
                                title = cmsString(R.string.find_store_detail_weekends),
                                caption = info.openWeekends
                            )
                        })
                    } else null,
                    if (info.openWeekends == null && info.openSaturday != null) {
                        GroupRowsItem(content = {
                            GroupRowContent(
                                title = cmsString(R.string.find_store_detail_saturday),
                                caption = info.openSaturday
                            )
                        })
                    } else null,
                    if (info.openWeekends == null && info.openSunday != null) {
                        GroupRowsItem(content = {
                            GroupRowContent(
                                title = cmsString(R.string.find_store_detail_sunday),
                                caption = info.openSunday
                            )
                        })
                    } else null,
                ))
                Space(16)
            }
            GroupRows(
                *arrayOf(
                    if (info.streetAddress != null) {
                        // The address uses two lines, for example "Exempelgatan 1" then "12345
                        // Exempelstad" for the preview store.
                        GroupRowsItem(content = {
                            GroupRowContent(
                                title = cmsString(R.string.find_store_detail_visiting_address),
                                caption = "${info.streetAddress} ${info.streetNumber}\n${info.zip} ${info.city}"
                            )
                        })
                    } else null,
                    GroupRowsItem(
                        content = { GroupRowContent(
 
                            icon = R.drawable.location_pin_blue_filled,
                            title = cmsString(R.string.find_store_detail_get_directions),
                            showChevron = true
                        ) },
                        onClick = { onNavigateToLocationClick(item.latLng) }
                    ),
                ),
            )
            if ((anyNotNull(info.phone, info.email))) {
                // The contact section, with its header, appears only when the store has a phone or
                // an email.
                TextBlock(content = { ListHeaderText(text = cmsString(R.string.find_store_detail_information)) })
                GroupRows(
                    *arrayOf(
                        info.phone?.let { text ->
                            GroupRowsItem(
                                content = { GroupRowContent(
                                    title = cmsString(R.string.general_phone),
                                    caption = text
                                ) },
                                onClick = remember(onPhoneClick, text) { { onPhoneClick.invoke(text) } }
                            )
                        },
                        info.email?.let { text ->
                            GroupRowsItem(
                                content = { GroupRowContent(
                                    title = cmsString(R.string.general_email),
                                    caption = text
                                ) },
                                onClick = remember(onEmailClick, text) { { onEmailClick.invoke(text) } }
                            )
                        },
                    ),
                )
            }
            Space(100)
        })
}

/**
 * Design-time preview fed with a ready success state of three copies of the mock store. The (0.0,
 * 0.0) coordinates lie outside the polygon's latitudes, so userOnMap is false: the camera starts
 * on the whole-country view and the sheet shows the outside-of-Sweden banner instead of the list.
 */
@Preview
@Composable
private fun preview() {
    val data: Data<RetailersResp> =
        Data.success(
            RetailersResp(
                retailers = listOf(
                    mockStore,
                    mockStore.copy(name = "Fennerel Affär'n 1"),
                    mockStore.copy(name = "Fennerel Affär'n 2"),
                )
            )
        )
    val viewModel: FindStoreViewModel = viewModel()
    _FindStoreContent(
        data = data,
        viewModel = viewModel,
        coordinates = Pair(0.0, 0.0),
        onNavigateToLocationClick = {},
        onPhoneClick = {},
        onEmailClick = {}
    )
}

/**
 * Built on first access only. It is used by the preview and copied there with new names.
 */
private val mockStore by lazy {
    FennerelStoreInfo(
        id = "1",
        name = "Fennerel Market Exempelstad",
        streetAddress = "Exempelgatan",
        streetNumber = "1",
        zip = "12345",
        city = "Exempelstad",
        longitude = 17.90511282922625,
        latitude = 59.445812830140315,
        type = FennerelRetailerType.FENNEREL,
        phone = ""
    )
}

/**
 * The match is a case-sensitive substring check on the name.
 */
val FennerelStoreInfo.isFennerelStore: Boolean get() {
    // True if the name contains any one of the three fixed phrases, in any position.
    return name.contains("Fennerel Butik") ||
            name.contains("Fennerel Mobilbutik") ||
            name.contains("Fennerel Affär'n")
}

/**
 * Animates to zoom 13 on a point 1500 m from the store at heading 180, which SphericalUtil
 * measures clockwise from north, so the point is due south. The store therefore sits above the
 * centre of the view.
 */
internal suspend fun CameraPositionState.zoomAndFocusOnStore(retailItem: RetailItem) {
    val storeLoc = retailItem.latLng
    val leftOfStoreLoc = SphericalUtil.computeOffset(storeLoc, 1500.0, 180.0)
    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(leftOfStoreLoc, 13f)
    animate(cameraUpdate)
}

/**
 * Fits the camera around the user so that about three of the nearest stores are in view. It
 * expects clusterItems sorted nearest-first and does nothing when there are fewer than three items
 * or the third has no distance. animate selects an animated move over an instant jump.
 */
internal suspend fun initialMapPosition(
    clusterItems: List<StoreClusterItem>,
    userPosition: LatLng,
    cameraPositionState: CameraPositionState,
    animate: Boolean
) {
    // Frames the camera so that the third closest store is visible around the user
    val thirdMin = clusterItems.getOrNull(2)?.retailItem?.distFromUserMeters
    // A missing third item or a null distance both end here without moving the camera.
    if (thirdMin == null) return

    //diagonal of a square whose side is the third store's distance
    val gap = sqrt((2 * thirdMin.pow(2))) * 1.0
    // Heading 180 is due south, so with thirdMin 10000 m this point lies 12000 m south of the
    // user.
    val userNorth = SphericalUtil.computeOffset(userPosition, thirdMin * 1.2, 180.0)
    // The north-east corner lies gap metres from the user at heading 45.
    val userNorthEast = SphericalUtil.computeOffset(userPosition, gap, 45.0)
    // The south-west corner lies gap metres at heading -135 from the point 1.2 times thirdMin
    // south, which pushes the box further south than north.
    val userSouthWest = SphericalUtil.computeOffset(userNorth, gap, -135.0)

    val bounds =  LatLngBounds(userSouthWest, userNorthEast)
    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
        bounds , 100
    )

    // newLatLngBounds pads the box by 100 pixels on every side before fitting it to the map.
    if (animate) cameraPositionState.animate(cameraUpdate) else cameraPositionState.move(cameraUpdate)

}

/**
 * One list row: the store name, a one-line address, the formatted distance as the trailing value,
 * a chevron and a divider.
 */
@Composable
fun StoreListRowContent(retailItem: RetailItem) {
    val info = retailItem.info
    // Formats, for example, "Exempelgatan 1, Exempelstad", and is remembered without keys for as
    // long as this row stays composed.
    val address = remember {
        "${info.streetAddress} ${info.streetNumber}, ${info.city}"
    }
    GroupRowContent(
        title = info.name,
        subtitle = address,
        subtitlePlacement = SubtitlePlacement.BOTTOM,
        showChevron = true,
        value = retailItem.distFromUserFormattedString,
        showDivider = true
    )
}

/**
 * A getter, so every read builds a new transition. The content enters from four times its own
 * height below, for example 800 px for a 200 px panel, fading in on a medium-low-stiffness spring.
 * 40.dp.value is the raw number 40, so the visibility threshold is 40 pixels whatever the density.
 */
inline val infoScrimEnterTransition get() = slideInVertically(
    spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset(0, 40.dp.value.roundToInt())),
    initialOffsetY = { it*4 }
) + fadeIn()

/**
 * Mirror of the enter transition: it slides out to four times the content height below while
 * fading, on a stiffer medium spring, so it finishes faster than the entry.
 */
inline val infoScrimExitTransition get() = slideOutVertically(
    spring(stiffness = Spring.StiffnessMedium, visibilityThreshold = IntOffset(0, 40.dp.value.roundToInt())),
    targetOffsetY = { it*4 }
           ) + fadeOut()
