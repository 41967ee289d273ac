/*
 * Shows a Compose details screen for one subscription of one member, both read lazily from the
 * navigation arguments. initialize passes the member's tscid and the subscription to the view
 * model. created titles the app bar with the subscription's display name and sends the back button
 * to the view model. The navigation callback handed to observeNavigationFlows pops the back stack.
 */
package com.fennerel.app.views.readonly.details

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.domain.readonly.ReadonlySubscription
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReadonlyDetailsFragment :
    BaseComposeAppBarFragment() {
    private val args: ReadonlyDetailsFragmentArgs by navArgs()
    private val viewModel: ReadonlyDetailsViewModel by viewModel()
    override val screen: String by lazy { "Readonly details" }

    private val initialSubscription: ReadonlySubscription by lazy { args.subscription }

    private val member by lazy { args.member }

    @Composable
    override fun createComposeComponent() {
        ReadonlyDetailsContent(viewModel, member.name)
    }

    override fun initialize() {
        viewModel.initialize(member.tscid, initialSubscription)
    }

    override fun created(view: View) {
        setupAppbar(
            false,
            titleString = initialSubscription.displayName,
            showBackButton = true,
            backButtonListener = { viewModel.navigateClose() },
        )
        observeLinkNavigationFlows(viewModel)
        observeNavigationFlows(viewModel) {
            navigateToBenefitsTabFragment()
        }
    }

    /**
     * This pops rather than navigating to a named destination, so it returns to whichever screen
     * sits below this one on the back stack.
     */
    private fun navigateToBenefitsTabFragment() {
        findNavController().popBackStack()
    }
}
