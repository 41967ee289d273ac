/*
 * Shows the success state of the eSIM order as a progress view with a success animation, a title
 * and a close button. A click on the button runs the supplied close callback.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString

@Composable
fun LocalEsimActivationSuccessContent(
    close: () -> Unit,
) {
    val consoleStructure = ProgressState(
        ProgressAnimationState.Success,
        cmsString(R.string.order_esim_order_success_title),
        buttonText = cmsString(R.string.general_v1_success_view_close_button),
        onClickButton = close
    )

    ProgressViewCompose(state = consoleStructure)
}

@Composable
fun preview() {
    // Renders the content with a no-op close callback, so the button does nothing here.
    LocalEsimActivationSuccessContent(
        close = {}
    )
}
