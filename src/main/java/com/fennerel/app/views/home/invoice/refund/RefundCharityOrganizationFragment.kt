/*
 * Shows the list of charity organizations passed in the navigation arguments and returns the one
 * the user picks to the previous screen. The charities reach the view model through Koin
 * parameters. When a selection is emitted, it is set as the navigation result under KEY and this
 * screen pops itself. The app bar lets the user go back one step or jump straight back to the
 * invoice screen.
 */
package com.fennerel.app.views.home.invoice.refund

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.utils.extensions.setNavigationResult
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RefundCharityOrganizationFragment : BaseComposeAppBarFragment() {
    private val args by navArgs<RefundCharityOrganizationFragmentArgs>()
    /**
     * The args, and so the charities, are read only when the view model is first created, which
     * happens after the fragment has its arguments.
     */
    private val viewModel by viewModel<RefundCharityOrganizationsViewModel> {
        parametersOf(args.charities)
    }

    @Composable
    override fun createComposeComponent() {
        RefundCharityOrganizations(viewModel = viewModel)
    }

    override fun created(view: View) {
        fullscreen(true)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so every
        // emission while the view is alive sets a result and pops once.
        viewModel.charityOrganization.asLiveData().observe(viewLifecycleOwner) {
            setNavigationResult(it, KEY)
            findNavController().popBackStack()
        }
        setupAppbar(
            titleResId = R.string.repayment_title,
            showBackButton = true,
            backButtonListener = {
                findNavController().popBackStack()
            },
            showEndIconButton = true,
            endButtonListener = {
                findNavController().popBackStack(R.id.invoiceFragment, false)
            }
        )
    }

    companion object {
        /**
         * The previous screen must read the result with this same key.
         */
        const val KEY = "CharityOrganization"
    }
}
