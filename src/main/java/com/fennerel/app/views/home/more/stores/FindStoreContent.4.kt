package com.fennerel.app.views.home.more.stores

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.TintedIconButton
import com.fennerel.domain.api.RetailersResp
import com.fennerel.domain.api.FennerelRetailerType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private val wholeSwedenCoordinate = LatLng(61.593861004671815, 16.770726442337036)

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

    var storesViaListClick by remember { mutableStateOf(false) }

    var safePos by remember { mutableStateOf<RetailItem?>(null) }
    // Computed once on first composition, so later changes to _userPosition are not picked up. The
    // value is null when there is no position and false when the position lies outside
    // swedenBounds (geodesic test).
    val userOnMap = remember { if (_userPosition != null) PolyUtil.containsLocation(_userPosition, swedenBounds, true) else null }
    // Only a position inside swedenBounds is used for distances, the start camera and the
    // nearest-store button.
    val safeLng = if (userOnMap == true) _userPosition else null

    var expandedType: ExpandedType by remember { mutableStateOf(ExpandedType.HALF) }
    val screenHeight = LocalConfiguration.current.screenHeightDp

    // The map starts at zoom 8 over the user, or at the whole-country view otherwise.
    val initialZoom = remember { if (userOnMap == true) 8.0f else wholeSwedenZoom }
    val initialCoordinates = remember { (if (userOnMap == true) safeLng else null) ?: wholeSwedenCoordinate }
    // Saved across recreation, so the initial position applies only the first time.
    val mapCamera = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(initialCoordinates, initialZoom)
        }
    }
    // For a screenHeight of 800, HALF peeks at 400 dp and COLLAPSED at 150 dp. FULL peeks at 800
    // dp, while the sheet content is capped at 80% (640 dp).
    val sheetPeekHeight = when (expandedType) {
        ExpandedType.FULL -> screenHeight
        ExpandedType.HALF -> screenHeight / 2
        ExpandedType.COLLAPSED -> 150
    }

    // Built once and holds FENNEREL retailers only. Without a usable position every distance is null,
    // and the stable sort keeps the response order. With a position, nulls sort first.
    val retailersList = remember {
        stores.retailers.filter { it.type == FennerelRetailerType.FENNEREL }.map {
            val distance = safeLng?.let { myLoc ->
                val storeLoc = LatLng(it.latitude, it.longitude)
                SphericalUtil.computeDistanceBetween(storeLoc, myLoc)
            }
            RetailItem(it, LatLng(it.latitude, it.longitude), distance)
        }.sortedBy { it.distFromUserMeters }
    }

    BottomSheetScaffold(
        sheetContent = {
            val listState = rememberLazyListState()
            var displayList by remember { mutableStateOf(true) }
            LaunchedEffect(listState) {
                snapshotFlow {
                    listState.isScrollInProgress
                }.collect {
                    if (it) {
                        displayList = false
                    } else {
                        displayList = true
                    }
                }
            }
            ConstraintLayout(
                modifier = Modifier.heightIn(
                    max = (screenHeight * 0.80).dp
                ),
            ) {
                val (handle, search, row, list) = createRefs()
                // A packed chain keeps the search field and the expand row side by side. The
                // search field takes the width the row leaves free.
                createHorizontalChain(search, row, chainStyle = ChainStyle.Packed)

                Box(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .drawBehind {
                            // The handle is gray except while the sheet is heading to Expanded. It
                            // spans 1.4/5 to 3.6/5 of the box's smaller side, so a side of 100 px
                            // gives a line from x 28 to 72.
                            drawLine(
                                if (scaffoldState.bottomSheetState.targetValue != BottomSheetValue.Expanded) Color.Gray else Color.Transparent,
                                Offset(
                                    x = (size.minDimension / 5) * 1.4f,
                                    y = 0f,
                                ),
                                Offset(
                                    x = (size.minDimension / 5) * 3.6f,
                                    y = 0f,
                                ),
                                cap = StrokeCap.Round,
                                strokeWidth = 10f,
                            )
                        }
                        .constrainAs(handle) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        },
                )

                StoresSearch(modifier = Modifier.constrainAs(search) {
                    width = Dimension.fillToConstraints
                    end.linkTo(row.start)
                    start.linkTo(parent.start)
                    top.linkTo(handle.bottom)
                }) {
                    // The flag is set before navigating. Every later store selection clears it
                    // again.
                    storesViaListClick = true
                    onNavigateToLocationClick(it)
                }

                StoreItemsExpandRow(
                    modifier = Modifier
                        .padding(5.dp)
                        .constrainAs(row) {
                            start.linkTo(search.end)
                            end.linkTo(parent.end)
                            top.linkTo(handle.bottom)
                        },
                    scaffoldState,
                )

                if (displayList) {
                    BottomSheetStoresList(
                        modifier = Modifier.constrainAs(list) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(search.bottom)
                            bottom.linkTo(parent.bottom, 24.dp)
                            height = Dimension.fillToConstraints
                        },
                        listState = listState,
                        items = retailersList,
                        onClick = {
                            coroutineScope.launch {
                                // Stores without a latitude are ignored.
                                if (it.info.latitude == null) return@launch
                                // The camera zooms in to 8 only when it is further out than that.
                                // Otherwise it just pans and keeps the user's zoom.
                                if (mapCamera.position.zoom < 8.0) {
                                    mapCamera.animate(CameraUpdateFactory.newLatLngZoom(it.position, 8f))
                                } else {
                                    mapCamera.animate(CameraUpdateFactory.newLatLng(it.position))
                                }
                                safePos = it
                                expandedType = ExpandedType.COLLAPSED
                                // animate suspends until the camera move ends, so the sheet
                                // collapses 800 ms after the map arrives.
                                delay(800L)
                                scaffoldState.bottomSheetState.collapse()
                                storesViaListClick = false
                            }
                        },
                    )
                }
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
        // Remembered once, so the permission check runs only on first composition. The camera
        // target can never leave this box.
        val mapProperties = remember {
            MapProperties(
                isMyLocationEnabled = hasLocationPermission(ctx),
                latLngBoundsForCameraTarget = LatLngBounds(LatLng(53.26390162834453, 7.431283704936504), LatLng(70.14641062899432, 28.233679421246052)),
            )
        }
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
        // Built once from the remembered list, so markers match the list order and content.
        val markerClusterItems = remember {
            retailersList.map { StoreClusterItem(it) }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = mapCamera,
                properties = mapProperties,
                uiSettings = mapUiSettings,
                onMapClick = {
                    expandedType = ExpandedType.COLLAPSED
                    coroutineScope.launch {
                        scaffoldState.bottomSheetState.collapse()
                    }
                },
                content = {
                    val clusterItemClick: (ClusterItem) -> Boolean = { clusterItem ->
                        val cluster = (clusterItem as? StoreClusterItem)?.retail
                        if (cluster == null || cluster.info.latitude == null) {
                            // Returning true consumes the click, so nothing else happens for items
                            // that are not stores or have no latitude.
                            true
                        } else {
                            coroutineScope.launch {
                                // Unlike a list click, the camera does not pan when the zoom is
                                // already 8 or closer.
                                if (mapCamera.position.zoom < 8.0) {
                                    mapCamera.animate(CameraUpdateFactory.newLatLngZoom(cluster.position, 8f))
                                }
                                safePos = cluster
                                storesViaListClick = false
                                expandedType = ExpandedType.COLLAPSED
                                scaffoldState.bottomSheetState.collapse()
                            }

                            // Returning false leaves the clustering library's default click
                            // handling in place.
                            false
                        }
                    }
                    StoreClusterItems(
                        items = markerClusterItems,
                        onClusterClick = clusterItemClick,
                        onClusterItemClick = clusterItemClick,
                    )
                },
            )
            // The button is shown only when the user is inside swedenBounds, which is also the
            // only case where distances exist.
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
                    coroutineScope.launch {
                        var closest: RetailItem? = null
                        markerClusterItems.forEach {
                            // Stores with no distance are skipped. For distances 1200, null and
                            // 800, closest ends at the 800 m store.
                            if ((closest?.distFromUserMeters ?: Double.MAX_VALUE) > (it.retail.distFromUserMeters ?: return@forEach)) {
                                closest = it.retail
                            }
                        }
                        // If no store has a distance, the camera stays where it is.
                        val iter = closest ?: return@launch
                        mapCamera.animate(CameraUpdateFactory.newLatLngZoom(LatLng(iter.info.latitude!!, iter.info.longitude!!), 11f))
                    }
                }
            }
        }
    }
}
