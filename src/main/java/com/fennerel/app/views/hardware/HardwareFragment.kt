/*
 * Shows the hardware list screen: the fragment gets a HardwareViewModel from Koin, starts its
 * fetch in initialize, renders HardwareContent from the view model's shared flow, and sets an app
 * bar whose back button pops the navigation stack.
 */
package com.fennerel.app.views.hardware

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class HardwareFragment: BaseComposeAppBarFragment() {
    override val screen: String = "Hardware"
    override val screenv2 = Screenv2("more_hardware")
    private val viewModel by viewModel<HardwareViewModel>()

    @Composable
    override fun createComposeComponent() {
        // Passes the flow rather than a collected value, so HardwareContent sees each state the
        // view model emits.
        HardwareContent(viewModel.hardwareFlow)
    }

    override fun initialize() {
        viewModel.fetchHardware()
    }

    override fun created(view: View) {
        setupAppbar(
            titleResId = R.string.hardware_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() }
        )
    }
}
