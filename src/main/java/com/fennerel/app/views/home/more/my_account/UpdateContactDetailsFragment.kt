/*
 * Shows the contact-details editing screen full-screen in Compose, handing UpdateContactDetails
 * the ContactInfo from the navigation arguments and an injected view model. The app bar's end
 * button returns to the my-account screen. Each destination emitted by the view model's navigation
 * flow is navigated to while the view's lifecycle is active.
 */
package com.fennerel.app.views.home.more.my_account

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.asLiveData
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import org.koin.android.ext.android.inject

class UpdateContactDetailsFragment : BaseComposeAppBarFragment() {

    override val screen = "My Account - Edit"
    override val screenv2 = Screenv2("more_my_account_contact_details")
    private val args by navArgs<UpdateContactDetailsFragmentArgs>()
    private val viewModel: UpdateContactDetailsViewModel by inject()

    @Composable
    override fun createComposeComponent() {
        UpdateContactDetails(args.contactInfo, viewModel)
    }

    override fun created(view: View) {
        fullscreen(true)
        setupAppbar(titleResId = R.string.my_account_edit_top_title,
            showBackButton = false,
            showEndIconButton = true,
            endButtonListener = {
                findNavController().popBackStack(R.id.myAccountFragment, false)
            })

        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
    }
}
