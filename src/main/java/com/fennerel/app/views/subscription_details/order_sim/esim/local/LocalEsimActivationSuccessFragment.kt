/*
 * Hosts the success content in a full-screen fragment with an app bar. Both the content's close
 * button and the app bar's end icon call closeOrderSimFlow. The analytics screen name is built
 * from the Subscription read from the navigation arguments.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import com.fennerel.app.views.subscription_details.order_sim.OrderSimStartFragment.Companion.closeOrderSimFlow
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.app.views.subscription_details.order_sim.OrderSimStartFragment

class LocalEsimActivationSuccessFragment : BaseComposeAppBarFragment() {

    /**
     * Lazy, so the navigation arguments are read only on first access, after the fragment has
     * received its arguments.
     */
    override val screenv2: Screenv2 by lazy {
        Screenv2(ScreenNames.Subscriptions.sn_order_esim_activated_NAME(args.subscription))
    }

    private val args by navArgs<LocalEsimActivationSuccessFragmentArgs>()

    @Composable
    override fun createComposeComponent() {
        LocalEsimActivationSuccessContent(
            close = {
                closeOrderSimFlow()
            }
        )
    }

    override fun created(view: View) {
        fullscreen(true)
        // No back button is shown, so the end icon is the app bar's only exit from this screen.
        setupAppbar(
            showBackButton = false,
            titleResId = R.string.order_esim_title,
            showEndIconButton = true,
            endButtonListener = {
                closeOrderSimFlow()
            },
        )
    }
}
