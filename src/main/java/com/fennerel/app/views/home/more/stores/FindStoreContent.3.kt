package com.fennerel.app.views.home.more.stores

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.fennerel.app.v2.R
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.api.RetailersResp
import com.fennerel.repository.utils.Data

@Composable
private fun RequestAppPermission(stateChange: MutableState<ViewState>) {
    // Create a launcher to request the permission
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { _ ->
                // Whatever the user answers, go on to the map view
                stateChange.value = ViewState.MAP
            }
        )

    // Request the permission once the composition is applied
    SideEffect {
        requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}

@Composable
fun OpenLocationSettings(openAppPermission: () -> Unit) {
    // Any result from the settings screen, including backing out, moves on to the permission step.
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
        openLocationSettings(resultLauncher)
    }
}

// Function to open location settings
private fun openLocationSettings(resultLauncher: ActivityResultLauncher<Intent>) {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    resultLauncher.launch(intent)
}

@Composable
private fun hasAppPermission(): Boolean {
    val context = LocalContext.current
    val permission = Manifest.permission.ACCESS_FINE_LOCATION

    // Only fine location is checked here, so a coarse-only grant returns false.
    return ContextCompat.checkSelfPermission(
        context,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Lint's permission check is suppressed because hasLocationPermission is checked at runtime before
 * getCurrentLocation is called.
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
        // Without permission this returns without calling showMap, so the caller gets no callback
        // at all.
        return
    }

    // Request the current location
    val locationTask = fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)

    // A successful task can still deliver a null location. showMap(null) is then called so the
    // caller can continue without a position. A failed task never calls showMap.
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
        // Failures are ignored
    }
}

/**
 * Both fine and coarse must be granted; having only one counts as no permission.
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

@Composable
fun _FindStoreContent(
    data: Data<RetailersResp>,
    viewModel: FindStoreViewModel,
    coordinates: Pair<Double, Double>?,
    onNavigateToLocationClick: (LatLng) -> Unit,
    onPhoneClick: (String) -> Unit,
    onEmailClick: (String) -> Unit
) {
    // The key never changes, so the fetch runs once when this enters the composition, not on every
    // recomposition.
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
        // A null position still shows the sheet, just without the user's location.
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
