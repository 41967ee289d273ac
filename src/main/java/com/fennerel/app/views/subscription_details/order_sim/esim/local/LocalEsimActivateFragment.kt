/*
 * Runs the local eSIM activation screen: initialize() prepares the view model and asks it for eSIM
 * info by the subscription id from the navigation args. The Compose content draws from that view
 * model. created() sets up a fullscreen app bar and then observes view model flows. Resolution
 * requests go to the system EuiccManager, and a boolean flow turns the window's keep-screen-on
 * flag on and off, which onDestroy() clears again.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import com.fennerel.app.views.subscription_details.order_sim.OrderSimStartFragment.Companion.closeOrderSimFlow
import android.view.View
import android.view.WindowManager
import android.telephony.euicc.EuiccManager
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.app.views.subscription_details.order_sim.OrderSimStartFragment
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.api.Subscription
import com.fennerel.remote.interceptor.ErrorCodeResultLiveData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Local eSIM Activation flow using Android's built-in EuiccManager API.
 */
class LocalEsimActivateFragment : BaseComposeAppBarFragment() {

    /**
     * Lazy, so the navigation args are read only when the screen name is first needed.
     */
    override val screenv2: Screenv2
        by lazy { Screenv2(ScreenNames.Subscriptions.sn_order_esim_activation_step_NAME(args.subscription)) }

    private val TAG = "LocalEsimActivateFragment"


    private val args: LocalEsimActivateFragmentArgs by navArgs()
    private val subscription: Subscription by lazy { args.subscription }

    private val viewModel: LocalEsimActivateViewModel by viewModel()

    private val errorCodeResultLiveData by inject<ErrorCodeResultLiveData>()

    @Composable
    override fun createComposeComponent() {
        LocalEsimActivateContent(viewModel, tracker, subscription, errorCodeResultLiveData)
    }

    override fun initialize() {
        viewModel.initialize()
        // The id comes from the subscription passed in the navigation args.
        viewModel.fetchEsimInfo(subscription.id)
    }

    override fun created(view: View) {
        fullscreen(true)
        // The end icon closes the whole order SIM flow, not just this screen.
        setupAppbar(
            titleResId = R.string.order_esim_title,
            showEndIconButton = true,
            endButtonListener = { closeOrderSimFlow() })

        // Observe start resolution activity requested by the view model
        viewModel.startResolutionActivity.asLiveData().observe(viewLifecycleOwner) { info ->
            (requireContext().getSystemService("euicc") as EuiccManager).startResolutionActivity(
                requireActivity(),
                info.requestCode,
                info.originalResultIntent,
                info.pendingIntent
            )
        }

        // Navigation events come from the view model, and the lambda closes the order SIM flow.
        observeNavigationFlows(viewModel) { closeOrderSimFlow() }

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed, but the window
        // flag stays set.
        viewModel.keepScreenAwake.asLiveData().observe(viewLifecycleOwner) { keepAwake ->
            if (keepAwake) {
                // With no attached activity the safe calls skip this, and the flag does not
                // change.
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clean up: ensure screen flag is cleared when fragment is destroyed
        val window = activity?.window
        // Cleared here because the view-scoped observer can no longer reset a flag left on by a
        // last true value.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Logs false when no activity window was reachable, meaning no flag was cleared.
        Logx.v(TAG, "onDestroy (cleared keep screen on flag: ${window != null})")
    }

}
