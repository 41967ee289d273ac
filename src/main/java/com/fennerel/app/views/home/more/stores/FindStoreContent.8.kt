package com.fennerel.app.views.home.more.stores

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.compose.CameraPositionState
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.SubtitlePlacement
import com.fennerel.domain.api.Details
import com.fennerel.domain.api.Location
import com.fennerel.domain.api.RetailersResp
import com.fennerel.domain.api.FennerelStoreInfo
import com.fennerel.repository.utils.Data
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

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
        onStoreClick = {},
        viewModel = viewModel,
        location = Pair(0.0, 0.0),
        onFirst = {},
        onSecond = {}
    )
}

private val mockStore by lazy {
    FennerelStoreInfo(
        name = "Fennerel Market Exempelstad",
        name2 = "Fennerel Market Exempelstad",
        streetAddress = "Exempelgatan",
        streetNumber = "1",
        details = Details(
            additionalStoreInfo = listOf(

            )
        ),
        postcode = "12345",
        city = "Exempelstad",
        location = Location(
            longitude = 17.90511282922625,
            latitude = 59.445812830140315
        ),
        publicPhoneNumber = ""
    )
}

val FennerelStoreInfo.distFromUserMeters: Double? get() {
    return location?.distFromUserMeters
}

data class StoreClusterItem(
    val retailItem: RetailItem
): ClusterItem {
    override fun getPosition() = retailItem.latLng
    override fun getTitle() = retailItem.info.name
    override fun getSnippet() = null
    override fun getZIndex() = null
}

/**
 * The match is a case-sensitive substring check on either name.
 */
val FennerelStoreInfo.isFennerelStore: Boolean get() {
    return name.contains("Fennerel Butik") ||
            name.contains("Fennerel Mobilbutik") ||
            name.contains("Fennerel Affär'n") ||
            name2.contains("Fennerel Butik") ||
            name2.contains("Fennerel Mobilbutik") ||
            name2.contains("Fennerel Affär'n")
}

data class RetailItem(
    val info: FennerelStoreInfo,
    val distFromUserMeters: Double
) {
    /**
     * Both `!!` throw if `info.location` is null, so a RetailItem may only be built for a store
     * that has a location.
     */
    val location = Location(this.info.location!!.longitude, this.info.location!!.latitude)
    val latLng = location.latLng
    /**
     * The distance is rounded to whole metres before formatting, so 1234.6 becomes 1235.
     */
    val distFromUserFormattedString: String = distFromUserMeters.roundToInt().formatDistance()
}

private suspend fun CameraPositionState.zoomAndFocusOnStore(retailItem: RetailItem) {
    val storeLoc = retailItem.latLng
    // This point is 1500 m due south of the store (heading 180°). Centring there at zoom 13 puts
    // the store above the middle of the map.
    val leftOfStoreLoc = SphericalUtil.computeOffset(storeLoc, 1500.0, 180.0)
    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(leftOfStoreLoc, 13f)
    animate(cameraUpdate)
}

private suspend fun initialMapPosition(
    clusterItems: List<StoreClusterItem>,
    userPosition: LatLng,
    cameraPositionState: CameraPositionState,
    animate: Boolean
) {
    // Frames the camera so that the third closest store is visible around the user
    val thirdMin = clusterItems.getOrNull(2)?.retailItem?.distFromUserMeters
    // Index 2 is treated as the third closest store, so the list must arrive sorted by distance.
    // With fewer than three items, the camera is left unchanged.
    if (thirdMin == null) return

    //diagonal of a square whose side is the third store's distance
    val gap = sqrt((2 * thirdMin.pow(2))) * 1.0
    val userNorth = SphericalUtil.computeOffset(userPosition, thirdMin * 1.2, 180.0)
    val userNorthEast = SphericalUtil.computeOffset(userPosition, gap, 45.0)
    // With d = 1000 m, the north-east corner is 1000 m north and 1000 m east of the user. This
    // corner starts from a point 1200 m south, so the box reaches 2200 m south and 1000 m west.
    val userSouthWest = SphericalUtil.computeOffset(userNorth, gap, -135.0)

    // LatLngBounds needs its first corner to be the southern one, which holds because this corner
    // is built south of the other.
    val bounds =  LatLngBounds(userSouthWest, userNorthEast)
    // The 100 is padding in pixels on each side of the bounds.
    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
        bounds , 100
    )

    if (animate) cameraPositionState.animate(cameraUpdate) else cameraPositionState.move(cameraUpdate)

}

@Composable
fun StoreListRowContent(retailItem: RetailItem) {
    val info = retailItem.info
    val address = remember {
        "${info.streetAddress} ${info.streetNumber}, ${info.city}"
    }
    GroupRowContent(
        title = info.name,
        subtitle = address,
        subtitlePlacement = SubtitlePlacement.BOTTOM,
        hasChevron = true,
        trailingText = retailItem.distFromUserFormattedString,
        showDivider = true
    )
}

/**
 * The slide starts four times the content's own height below its final position.
 */
inline val infoScrimEnterTransition get() = slideInVertically(
    spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = 40.dp.value),
    initialOffsetY = { it*4 }
) + fadeIn()

inline val infoScrimExitTransition get() = slideOutVertically(
    spring(stiffness = Spring.StiffnessMedium, visibilityThreshold = 40.dp.value),
    targetOffsetY = { it*4 }
           ) + fadeOut()
