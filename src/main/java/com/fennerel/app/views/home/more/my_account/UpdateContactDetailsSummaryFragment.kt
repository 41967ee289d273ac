/*
 * Shows a Compose summary of the contact details passed in as a navigation argument, then moves on
 * to the transition screen once a save is signalled. The composable and the fragment share one
 * view model. The fragment observes the view model's onSave flow, which onSaveClicked emits into.
 * Each emission navigates forward with the same details, repackaged as NewContactInfo.
 */
package com.fennerel.app.views.home.more.my_account

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.account.NewContactInfo
import org.koin.android.ext.android.inject

class UpdateContactDetailsSummaryFragment : BaseComposeAppBarFragment() {
    override val screenv2: Screenv2 = Screenv2("more_my_account_contact_details_summary")

    private val args: UpdateContactDetailsSummaryFragmentArgs by navArgs()
    /**
     * Read lazily from the navigation arguments on first use, so args is not resolved before the
     * fragment has them. May be null, and every later use keeps the null instead of failing.
     */
    private val contactInfo: ContactInfo? by lazy { args.contactInfo }
    private val viewModel: UpdateContactDetailsSummaryViewModel by inject()

    override val screen: String = "My Account - Confirmation"

    @Composable
    override fun createComposeComponent() {
        UpdateContactDetailsSummary(
            contactInfo,
            viewModel = viewModel
        )
    }

    override fun created(view: View) {
        super.created(view)
        // Back pops only this screen. The end icon pops everything above myAccountFragment but
        // keeps that screen, because the inclusive flag is false.
        setupAppbar(
            titleResId = R.string.my_account_edit_top_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = {
                findNavController().popBackStack(R.id.myAccountFragment, false)
            }
        )
        // The observation is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // The emitted Boolean is ignored, so any emission, even false, triggers navigation.
        viewModel.onSave.asLiveData().observe(viewLifecycleOwner) {
            // Email and msisdn come from the same contactInfo this screen shows. If that argument
            // is null, both fields are null.
            val action = UpdateContactDetailsSummaryFragmentDirections
                .actionUpdateContactDetailsSummaryFragmentToUpdateContactDetailsTransitionFragment(
                    newContactInfo = NewContactInfo(
                        email = contactInfo?.email,
                        msisdn = contactInfo?.phone,
                    )
                )
            findNavController().navigate(action)
        }
    }
}
