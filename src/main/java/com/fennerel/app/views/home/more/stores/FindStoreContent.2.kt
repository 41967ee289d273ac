package com.fennerel.app.views.home.more.stores

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.location.FusedLocationProviderClient
import com.fennerel.app.v2.R
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString

@Composable
fun HandleLocationAndPermission(
    viewModel: FindStoreViewModel,
    fusedLocationClient: FusedLocationProviderClient,
    selectedView: MutableState<ViewState>,
    showLocationDialogState: Boolean,
    openLocationSettingsState:Boolean,
    ) {
    // Read once per composition; permission is only checked when device location is on.
    val locationEnabled = isLocationEnabled()
    if(locationEnabled){
        if(hasAppPermission()){
            GetLastKnownLocation(showMap = {viewModel.onShowMapsWithCurrentPositionClicked(it)}, fusedLocationClient = fusedLocationClient)
        } else{
            RequestAppPermission(selectedView)
        }
    } else if(!locationEnabled){
        if(showLocationDialogState) {
            ShowLocationDialog(
                onDialogDismiss = { viewModel.onLocationDialogDismiss() }
                , selectedView = selectedView,
                onGPSSettingClicked = {viewModel.onOpenLocationSettingsClicked()})
        }
        // This check is separate from the dialog check, so if both flags are true the dialog and
        // settings flow compose in the same pass.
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
    // Both actions sit together in the confirm slot as an end-aligned vertical stack, so the
    // dismiss slot is left empty on purpose.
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
                // Confirm closes the dialog before asking the view model to open location
                // settings, so one tap fires both callbacks in that order.
                FennerelComposeButton(
                    modifier = Modifier.align(Alignment.End),
                    text = cmsString(id = R.string.find_store_location_dialog_confirm),
                    buttonStyle = ButtonStyle.FennerelButtonFilledPurpleSmall,
                    clickAction = {
                        onDialogDismiss()
                        onGPSSettingClicked()
                    },
                )
                // Declining also closes the dialog, then switches the view to PERMISSION, the same
                // state the settings flow sets on return.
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
