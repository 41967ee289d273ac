/*
 * Compose UI for the eSIM instruction step. It shows a progress-style screen with an airplane
 * icon, a title and subtitle about airplane mode, and a close button that calls the caller's
 * callback. The public function only forwards to the underscore variant, and the preview renders
 * that variant directly.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.qr

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString

@Composable
fun QRInstructionContent(onButtonClick: () -> Unit){

    _QRInstructionContent(onButtonClick = onButtonClick)
}

@Composable
fun _QRInstructionContent(onButtonClick: () -> Unit){
    ProgressViewCompose(
        state = ProgressState(
            animationState = ProgressAnimationState.Icon(iconResId = com.fennerel.commonUI.R.drawable.ic_airplane),
            title = cmsString(R.string.order_esim_airplane_mode_title),
            subtitle = cmsString(R.string.order_esim_airplane_mode_info),
            buttonText = cmsString(R.string.general_v1_error_view_close_button),
            onClickButton = { onButtonClick() }
        )
    )
}
@Preview
@Composable
fun preview(){
    // Passes an empty callback, so the button does nothing in the preview.
    _QRInstructionContent{}
}
