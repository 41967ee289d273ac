/*
 * Runs a SIM lock or unlock flow for the number passed in the navigation arguments and shows it as
 * a Compose screen bound to the view model. When the flow is left, an OK result under REQUEST_CODE
 * is first posted to the shared ResultLiveData so an earlier screen can react. Leaving by the app
 * bar's end button pops back to mobileFragment. Leaving because the view model emitted a
 * navigation event goes to that event's destination instead.
 */
package com.fennerel.app.views.subscription_details.lock_sim

import android.app.Activity
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.commonCore.Result
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ManageSimTransitionFragment : BaseComposeAppBarFragment() {

    companion object {
        const val REQUEST_CODE = 1099
    }

    override val screen: String = "Manage sim transition"

    private val args by navArgs<ManageSimTransitionFragmentArgs>()
    private val result: ResultLiveData by inject()
    /**
     * The shouldLock flag is handed to the view model as a construction parameter, so lock or
     * unlock stays fixed for the view model's lifetime.
     */
    private val viewModel: ManageSimTransitionViewModel by viewModel {
        parametersOf(args.shouldLock)
    }

    override fun initialize() {
        viewModel.startTransaction(args.msisdn)
    }

    @Composable
    override fun createComposeComponent() {
        ManageSimTransitionComposable(viewModel)
    }

    override fun created(view: View) {
        super.created(view)
        fullscreen(true)
        // The title depends on shouldLock. The back button is hidden, so the end icon is the only
        // way out from the app bar.
        setupAppbar(
            titleResId = if (args.shouldLock) R.string.subscription_details_manage_sim_lock_tab_title else R.string.subscription_details_manage_sim_unlock_tab_title,
            showBackButton = false,
            showEndIconButton = true,
            endButtonListener = {
                result.postValue(Result(REQUEST_CODE, Activity.RESULT_OK))
                findNavController().popBackStack(R.id.mobileFragment, false)
            }
        )
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // Every emitted destination posts the OK result before navigating.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) {
            result.postValue(Result(REQUEST_CODE, Activity.RESULT_OK))
            findNavController().navigate(it)
        }
    }
}
