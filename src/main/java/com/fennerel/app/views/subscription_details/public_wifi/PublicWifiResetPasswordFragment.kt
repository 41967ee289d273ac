/*
 * Hosts the Compose screen for resetting a public Wi-Fi password. The subscription comes from
 * navigation arguments and is passed to the injected view model as a Koin parameter. onCreate
 * makes the screen fullscreen, sets an app bar whose back button asks the view model to close, and
 * answers navigation events by popping back to publicWifiFragment.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import android.view.View

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.StringsRepository

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PublicWifiResetPasswordFragment : BaseComposeAppBarFragment() {
    private val args: PublicWifiResetPasswordFragmentArgs by navArgs()
    private val subscription: Subscription by lazy { args.subscription }
    private val stringsRepository: StringsRepository by inject()
    private val viewModel: PublicWifiResetPasswordViewModel by viewModel { parametersOf(subscription) }

    @Composable
    override fun createComposeComponent() {
        PublicWifiResetPasswordContent(viewModel = viewModel)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        fullscreen(true)
        setupAppbar(
            titleString = stringsRepository.getString(R.string.subscription_details_link_forgot_password),
            showBackButton = true,
            backButtonListener = { viewModel.navigateClose() }
        )
        observeNavigationFlows(viewModel) {
            findNavController().run {
                // Passing false keeps publicWifiFragment on the stack, so the user lands on that
                // screen rather than the one before it.
                popBackStack(R.id.publicWifiFragment, false)
            }
        }
    }
}
