/*
 * Shows the account landing screen through MyAccount, fed by the contactInfo navigation argument,
 * the view model and tracker, and turns view model events into navigation. created sets an app bar
 * whose back button pops the back stack, then subscribes to two streams for the view's lifetime.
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
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyAccountFragment : BaseComposeAppBarFragment() {
    override val screen: String = "My Account - Landing"
    override val screenv2: Screenv2 = Screenv2("more_my_account")
    private val args: MyAccountFragmentArgs by navArgs()
    /**
     * Resolved on first access, so the arguments are read only once the composable or navigation
     * needs them; the value can be null.
     */
    private val contactInfo by lazy { args.contactInfo ?: null }
    private val viewModel by viewModel<MyAccountViewModel>()

    @Composable
    override fun createComposeComponent() {
        MyAccount(
            contactInfo,
            viewModel,
            tracker
        )
    }

    override fun created(view: View) {
        fullscreen(false)
        setupAppbar(
            titleResId = R.string.my_account_landing_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = false
        )

        // Every emission navigates to update contact details, ignoring the emitted value and
        // forwarding the same contactInfo.
        viewModel.updateContactDetails.asLiveData().observe(viewLifecycleOwner) {
            val directions = MyAccountFragmentDirections.actionMyAccountFragmentToUpdateContactDetailsFragment(contactInfo)
            findNavController().navigate(directions)
        }

        // Each emitted URL goes to openLinkInBrowserAndRelogin.
        viewModel.navigateLinkURL.observe(viewLifecycleOwner){ url ->
            openLinkInBrowserAndRelogin(url)
        }
    }
}
