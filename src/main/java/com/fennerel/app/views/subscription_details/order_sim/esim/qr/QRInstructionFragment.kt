/*
 * Fragment that shows the eSIM instruction content fullscreen under an app bar with no back
 * button. The end icon button and the content's button both close the whole order-SIM flow. The
 * subscription comes from the navigation arguments and sets the analytics screen name.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.qr

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.app.views.subscription_details.order_sim.OrderSimStartFragment.Companion.closeOrderSimFlow

class QRInstructionFragment : BaseComposeAppBarFragment() {
    override val screen: String = "Order sim - QR-Code info"

    /**
     * This is lazy so that args is read only on first access, once its delegate, declared below,
     * exists and the fragment has its arguments.
     */
    override val screenv2 : Screenv2 by lazy {
        Screenv2(screenName = ScreenNames.Subscriptions.sn_order_esim_od_activated_NAME(args.subscription))
    }

    private val args: QRInstructionFragmentArgs by navArgs()

    @Composable
    override fun createComposeComponent() {
        QRInstructionContent(onButtonClick = {
            closeOrderSimFlow()
        })

    }

    override fun created(view: View) {
        fullscreen(true)
        setupAppbar(
            titleResId = R.string.order_esim_title,
            showBackButton = false,
            showEndIconButton = true,
            endButtonListener = {
                closeOrderSimFlow()
            })
    }
}
