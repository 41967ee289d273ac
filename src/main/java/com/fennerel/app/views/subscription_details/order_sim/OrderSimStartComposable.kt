/*
 * Renders the SIM-ordering landing screen: a header image and headline, then a scrollable list of
 * option rows that depends on the subscription type. OrderSimStartComposable reads values and
 * callbacks from the view model and collects the smart-watch loading flow. It passes plain values
 * to _OrderSimStartComposable, which never touches the view model, so the preview functions can
 * call it directly. Each option is a GroupRow whose click forwards to one view-model callback. The
 * this-phone eSIM row is the only one that can be shown disabled, and when it is, a notice
 * explains why.
 */
package com.fennerel.app.views.subscription_details.order_sim

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.SubtitlePlacement
import com.fennerel.domain.SubscriptionType.Type

@Composable
fun OrderSimStartComposable(
    viewModel: OrderSimStartViewModel
) {
    // collectAsState(false) yields false until the flow first emits, so the smart-watch row starts
    // without a loading indicator and recomposes on each later emission.
    val isLoadingSmartWatchLink by viewModel.loadingSmartWatchLink.collectAsState(false)
    // Arguments are positional and three of them are Booleans, so swapping isEsimSupported,
    // isLocalEsimEnabledForDevice and featureFlagEsimLocalDevice still compiles; keep their order
    // matched to the parameter list below.
    _OrderSimStartComposable(
        viewModel.subscription.type.typeEnum,
        viewModel.isEsimSupported,
        viewModel.isLocalEsimEnabledForDevice,
        viewModel.featureFlagEsimLocalDevice,
        viewModel::eSimThisPhoneClicked,
        viewModel::eSimOtherPhoneClicked,
        viewModel::physicalSimClicked,
        viewModel::smartWatchClicked,
        isLoadingSmartWatchLink
    )
}

/**
 * Holds no state of its own: every flag and callback arrives as a parameter, so output depends
 * only on the arguments.
 */
@Composable
fun _OrderSimStartComposable(
    subscriptionType: Type,
    isEsimSupported: Boolean,
    isLocalEsimEnabledForDevice: Boolean,
    featureFlagEsimLocalDevice: Boolean,
    eSimThisPhoneClicked: () -> Unit,
    eSimOtherPhoneClicked: () -> Unit,
    physicalSimClicked: () -> Unit,
    smartWatchClicked: () -> Unit,
    isLoadingSmartWatchLink: Boolean
) {
    // The 16dp padding sits outside the scrolling Column, so content longer than the screen
    // scrolls inside that margin.
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Row centres the image horizontally; ContentScale.Crop keeps the image's aspect
            // ratio and clips whatever exceeds the fixed 150dp height.
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(id = ComposeTheme.imageResources.orderSimImageRes),
                    contentDescription = "",
                    modifier = Modifier.height(150.dp),
                    contentScale = ContentScale.Crop,
                )
            }
            HeaderText(
                cmsString(R.string.order_sim_landingpage_headline),
                modifier = Modifier
                    .padding(top = 16.dp)
            )
            // Picks the option rows by type: MOBILE_VOICE_POSTPAID gets up to four rows,
            // MOBILE_BROADBAND gets two, and every other type gets physical SIM plus smart watch.
            when(subscriptionType) {
                Type.MOBILE_VOICE_POSTPAID -> {
                    // Emits nothing when featureFlagEsimLocalDevice is false, leaving postpaid
                    // voice with three rows.
                    LocalDeviceEsim(
                        featureFlagEsimLocalDevice,
                        isEsimSupported,
                        isLocalEsimEnabledForDevice,
                        eSimThisPhoneClicked
                    )
                    ESimAnotherPhone(eSimOtherPhoneClicked)
                    PhysicalSim(physicalSimClicked)
                    SmartWatch(smartWatchClicked, isLoadingSmartWatchLink)
                }
                // Broadband has no this-phone eSIM row and no smart-watch row.
                Type.MOBILE_BROADBAND -> {
                    ESimAnotherPhone(eSimOtherPhoneClicked)
                    PhysicalSim(physicalSimClicked)
                }
                else -> {
                    // Covers every remaining Type value, including ones added later, with the
                    // physical SIM and smart-watch rows.
                    PhysicalSim(physicalSimClicked)
                    SmartWatch(smartWatchClicked, isLoadingSmartWatchLink)
                }
            }
        }
    }
}

/**
 * Always enabled and always clickable, with a chevron; the click goes straight to the supplied
 * callback.
 */
@Composable
private fun ESimAnotherPhone(onClick: () -> Unit) {
    GroupRow(
        pos = Pos.SINGLE,
        modifier = Modifier
            .padding(top = 16.dp),
        onClick = onClick,
        content = {
            GroupRowContent(
                title = cmsString(R.string.order_sim_landingpage_esim_other_device_title),
                subtitle = cmsString(R.string.order_sim_landingpage_esim_other_device_subtitle),
                icon = R.drawable.ic_my_info,
                isEnabled = true,
                showChevron = true,
                subtitlePlacement = SubtitlePlacement.BOTTOM
            )
        }
    )
}

/**
 * Unlike the other rows, this one passes isLoading from the collected flow and leaves showChevron
 * unset.
 */
@Composable
private fun SmartWatch(smartWatchClicked: () -> Unit, isLoadingSmartWatchLink: Boolean) {
    GroupRow(
        pos = Pos.SINGLE,
        modifier = Modifier.padding(top = 16.dp),
        onClick = smartWatchClicked,
        content = {
            GroupRowContent(
                title = cmsString(R.string.order_sim_landingpage_esim_watch_title),
                subtitle = cmsString(R.string.order_sim_landingpage_esim_watch_subtitle),
                subtitlePlacement = SubtitlePlacement.BOTTOM,
                icon = R.drawable.ic_smartwatch,
                isEnabled = true,
                isLoading = isLoadingSmartWatchLink
            )
        }
    )
}

@Composable
private fun PhysicalSim(onClick: () -> Unit) {
    GroupRow(
        pos = Pos.SINGLE,
        modifier = Modifier.padding(top = 16.dp),
        onClick = onClick,
        content = {
            GroupRowContent(
                title = cmsString(R.string.order_sim_landingpage_physical_sim_title),
                subtitle = cmsString(R.string.order_sim_landingpage_physical_sim_subtitle),
                subtitlePlacement = SubtitlePlacement.BOTTOM,
                icon = R.drawable.ic_sim_physical,
                isEnabled = true,
                showChevron = true
            )
        }
    )
}

/**
 * The row is shown only under the feature flag. It is enabled only when isEsimSupported and
 * isLocalEsimEnabledForDevice are both true; otherwise it gets a notice explaining which condition
 * failed.
 */
@Composable
private fun LocalDeviceEsim(
    featureFlagEsimLocalDevice: Boolean,
    isEsimSupported: Boolean,
    isLocalEsimEnabledForDevice: Boolean,
    eSimThisPhoneClicked: () -> Unit
) {
    if (featureFlagEsimLocalDevice) {
        // Unlike the other rows, this GroupRow receives its modifier, position and a Boolean
        // positionally, with content as a trailing lambda. onClick becomes null whenever either
        // condition fails, so the disabled row does not forward clicks.
        GroupRow(
            Modifier.padding(top = 16.dp),
            Pos.SINGLE,
            false,
            onClick = if (isEsimSupported && isLocalEsimEnabledForDevice) eSimThisPhoneClicked else null
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Padding is set here because the content is wrapped in a Column that may also
                // hold the notice below.
                GroupRowContent(
                    modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 12.dp),
                    title = cmsString(R.string.order_sim_landingpage_esim_this_device_title),
                    subtitle = cmsString(R.string.order_sim_landingpage_esim_this_device_subtitle),
                    subtitlePlacement = SubtitlePlacement.BOTTOM,
                    icon = R.drawable.esim,
                    isEnabled = isEsimSupported && isLocalEsimEnabledForDevice,
                    isLoading = false
                )
                // This condition is the exact negation of the enable condition, so the notice
                // appears whenever the row is disabled and never when it is enabled.
                if (!isEsimSupported || !isLocalEsimEnabledForDevice) {
                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp, end = 16.dp, bottom = 12.dp)
                            .border(
                                BorderStroke(1.dp, ComposeTheme.colors.alertSecondaryAttentionAccent),
                                RoundedCornerShape(8.dp)
                            )
                            .background(
                                ComposeTheme.colors.alertPrimaryAttentionFill,
                                RoundedCornerShape(8.dp)
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TintedIcon(
                            modifier = Modifier
                                .padding(start = 8.dp, end = 8.dp)
                                .size(21.dp),
                            resId = R.drawable.ic_info,
                            tintColor = ComposeTheme.colors.alertSecondaryAttentionAccent
                        )
                        // The unsupported message wins when both conditions fail. For example,
                        // (isEsimSupported=false, local=true) and (false, false) both show
                        // device_unsupported, while (true, false) shows the not-allowed message.
                        Text(
                            text = if (!isEsimSupported) {
                                cmsString(R.string.order_sim_landingpage_device_unsupported)
                            } else
                                cmsString(R.string.order_esim_this_device_not_allowed_android),
                            Modifier.padding(8.dp),
                            color = ComposeTheme.colors.alertSecondaryAttentionContent
                        )
                    }
                }

            }

        }
    }
}

/** PREVIEWS */
@Composable
private fun previewOrderSim_normal() {
    // Postpaid voice with all flags true: four rows, the this-phone eSIM row enabled and no
    // notice.
    _OrderSimStartComposable(
        Type.MOBILE_VOICE_POSTPAID,
        true,
        true,
        true,
        {}, {}, {}, {}, false)
}

@Composable
private fun previewOrderSim_esim_local_disabled() {
    // isEsimSupported false with local enabled and flag on: the eSIM row is disabled and shows the
    // device-unsupported notice.
    _OrderSimStartComposable(
        Type.MOBILE_VOICE_POSTPAID,
        false,
        true,
        true,
        {}, {}, {}, {}, false)
}

@Composable
private fun previewOrderSim_esim_local_device_not_supported() {
    // Supported but isLocalEsimEnabledForDevice false: the eSIM row is disabled and shows the
    // not-allowed notice.
    _OrderSimStartComposable(
        Type.MOBILE_VOICE_POSTPAID,
        true,
        false,
        true,
        {}, {}, {}, {}, false)
}

@Composable
private fun previewOrderSim_esim_local_not_supported() {
    // Both conditions false: the notice shows the unsupported text, because that check comes
    // first.
    _OrderSimStartComposable(
        Type.MOBILE_VOICE_POSTPAID,
        false,
        false,
        true,
        {}, {}, {}, {}, false)
}

@Composable
private fun previewOrderSim_esim_local_not_enabled() {
    // Feature flag false, so the this-phone eSIM row is omitted entirely; the other two Booleans
    // then have no effect.
    _OrderSimStartComposable(
        Type.MOBILE_VOICE_POSTPAID,
        false,
        false,
        false,
        {}, {}, {}, {}, false)
}

@Composable
private fun previewOrderSim_esim_prepaid() {
    // Passes the same arguments as previewOrderSim_normal and renders the same four-row postpaid
    // voice screen.
    _OrderSimStartComposable(
        Type.MOBILE_VOICE_POSTPAID,
        true,
        true,
        true,
        {}, {}, {}, {}, false)
}

@Composable
private fun previewOrderSim_mbb() {
    // Broadband type: only the other-phone eSIM and physical SIM rows appear, so the three
    // Booleans have no visible effect.
    _OrderSimStartComposable(
        Type.MOBILE_BROADBAND,
        true,
        true,
        true,
        {}, {}, {}, {}, false)
}
