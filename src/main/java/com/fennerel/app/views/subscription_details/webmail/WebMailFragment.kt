/*
 * Shows the webmail screen for one subscription. The subscription comes from the navigation
 * arguments and feeds both the analytics screen name and the composed WebMailContent. Link URLs
 * emitted by the view model are opened through openLinkInBrowserAndRelogin. onCreate sets up the
 * app bar, then starts observing tied to the view lifecycle.
 */
package com.fennerel.app.views.subscription_details.webmail

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebMailFragment : BaseComposeAppBarFragment() {

    /**
     * Lazy, so the arguments are read only when the screen name is first needed, once the
     * fragment's arguments exist.
     */
    override val screenv2: Screenv2 by lazy {
        Screenv2(screenName = ScreenNames.Subscriptions.sn_details_NAME(subscription))
    }

    private val viewModel: WebMailViewModel by viewModel()
    private val args: WebMailFragmentArgs by navArgs()
    private val subscription: Subscription by lazy { args.subscription }

    @Composable
    override fun createComposeComponent() {
        WebMailContent(
            viewModel = viewModel,
            subscription = subscription,
        )
    }

    override fun onCreate(view: View) {
        super.onCreate(view)

        setupAppbar(
            titleResId = R.string.subscription_details_webmail_title,
            showBackButton = true,
            backButtonListener = {
                findNavController().popBackStack()
            },
            showShadow = false
        )

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so a
        // recreated view does not stack a second observer.
        viewModel.navigateLinkURL.observe(viewLifecycleOwner) {
            openLinkInBrowserAndRelogin(it)
        }
    }

}
