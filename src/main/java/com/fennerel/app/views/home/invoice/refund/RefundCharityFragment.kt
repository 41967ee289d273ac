/*
 * Hosts the refund charity Compose screen and links it to RefundCharityViewModel: it passes in a
 * returned CharityOrganization and the contact info argument, then forwards view model navigation
 * events to the NavController.
 */
package com.fennerel.app.views.home.invoice.refund

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.utils.extensions.getNavigationResultLiveData
import com.fennerel.app.v2.R
import com.fennerel.domain.api.CharityOrganization
import org.koin.androidx.viewmodel.ext.android.viewModel

class RefundCharityFragment : BaseComposeAppBarFragment() {

    override val screenv2: Screenv2 by lazy {
        Screenv2("ie_payment_refund_apply_step1")
    }

    private val viewModel: RefundCharityViewModel by viewModel()
    private val args: RefundCharityFragmentArgs by navArgs()

    @Composable
    override fun createComposeComponent() {
        RefundCharityContent(viewModel)
    }

    override fun created(view: View) {
        fullscreen(true)

        // Only the value present right now is read, with no observer; if nothing was returned, the
        // view model is left unchanged.
        val navigationResultLiveData = getNavigationResultLiveData<CharityOrganization>("CharityOrganization")
        navigationResultLiveData?.value?.let { viewModel.updateOrganizationParam(it) }
        args.contactInfo?.let { viewModel.updateContactInfo(it) }

        // Tied to viewLifecycleOwner, so each emitted destination is navigated to only while the
        // view exists.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        // Back pops one entry; the end button pops to invoiceFragment and keeps it on the stack
        // because inclusive is false.
        setupAppbar(titleResId = R.string.repayment_title,
            showBackButton = true,
            showEndIconButton = true,
            backButtonListener = {
                findNavController().popBackStack()
            },
            endButtonListener = {
                findNavController().popBackStack(R.id.invoiceFragment, false)
            })
    }
}
