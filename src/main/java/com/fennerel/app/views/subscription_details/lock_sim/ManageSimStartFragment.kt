/*
 * Shows the SIM lock or unlock start screen as a Compose fragment, with titles chosen from the SIM
 * card and flags passed in as navigation arguments. The view model receives the subscription, SIM
 * card, hasSimData and shouldLock arguments, and the composable renders from it. Once the view is
 * created, the fragment goes fullscreen, sets up the app bar and then observes the view model's
 * navigation flow. Back pops one entry, while the end icon pops back to the mobile destination and
 * keeps it.
 */
package com.fennerel.app.views.subscription_details.lock_sim

import android.view.View

import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController

import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.domain.api.SimCard

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ManageSimStartFragment : BaseComposeAppBarFragment() {

    private val args: ManageSimStartFragmentArgs by navArgs()
    private val viewModel by viewModel<ManageSimStartViewModel> {
        parametersOf(args.subscription, args.simCard, args.hasSimData, args.shouldLock)
    }

    /**
     * This is null when no SIM card was passed, so both the locked == true and locked == false
     * checks fail.
     */
    private val simCard: SimCard? by lazy { args.simCard }

    override val screenv2: Screenv2 by lazy {
        Screenv2(
            when {
                simCard?.locked == false -> "sn_block_sim"
                simCard?.locked == true -> "sn_block_sim"
                else -> "sn_block_sim"
            },
        )
    }

    /**
     * This is recomputed on every read, and a null card gives the combined label.
     */
    override val screen: String
        get() = when {
            simCard?.locked == false -> "Manage sim lock start"
            simCard?.locked == true -> "Manage sim unlock start"
            else -> "Manage sim combined start"
        }

    @Composable
    override fun createComposeComponent() {
        ManageSimStartComposable(viewModel)
    }

    override fun created(view: View) {
        super.created(view)
        fullscreen(true)
        setupAppbar(
            titleResId = when {
                // && binds before ||, so the unlock title shows for a locked card, or whenever
                // there is no SIM data and shouldLock is set, whatever the card's state.
                simCard?.locked == true || !args.hasSimData && args.shouldLock ->
                    R.string.subscription_details_manage_sim_unlock_tab_title

                simCard?.locked == false ->
                    R.string.subscription_details_manage_sim_lock_tab_title

                else ->
                    R.string.subscription_details_manage_sim_manage_tab_title
            },
            showBackButton = !args.hasSimData && args.simCard == null,
            backButtonListener = {
                findNavController().popBackStack()
            },
            showEndIconButton = true,
            endButtonListener = {
                findNavController().popBackStack(R.id.mobileFragment, false)
            }
        )
        // It is tied to viewLifecycleOwner, so observing stops when the view is destroyed, and
        // each emitted direction is navigated to.
        viewModel.navigation
            .asLiveData()
            .observe(viewLifecycleOwner) { findNavController().navigate(it) }
    }
}
