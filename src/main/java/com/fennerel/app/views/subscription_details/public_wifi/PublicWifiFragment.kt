/*
 * Shows a subscription's public Wi-Fi details as a Compose screen under an app bar. The
 * subscription comes from the navigation arguments and is shared by the view model, the analytics
 * screen name and the title. The composable content receives onCopy as a callback, which copies
 * text to the clipboard and shows a short confirmation toast.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.getNameOrID
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PublicWifiFragment : BaseComposeAppBarFragment() {
    /**
     * Lazy, so the screen name is built from the subscription only on first read, once the
     * navigation arguments are available.
     */
    override val screenv2: Screenv2? by lazy { Screenv2(ScreenNames.Subscriptions.sn_details_NAME(subscription)) }
    private val args: PublicWifiFragmentArgs by navArgs()
    /**
     * Resolved once on first access, so the screen name, title, view model and content all share
     * this one instance. navArgs reads the fragment's arguments, so this must not be touched
     * before they are set.
     */
    private val subscription by lazy {
        args.subscription
    }
    private val stringsRepository: StringsRepository by inject()
    /**
     * The subscription is passed as a Koin parameter, so the view model is built for this
     * subscription.
     */
    private val viewModel: PublicWifiViewModel by viewModel {
        parametersOf(subscription)
    }

    @Composable
    override fun createComposeComponent() {
        // Passes a function reference, so the composable can trigger a copy without touching
        // Android services itself.
        PublicWifiContent(viewModel, subscription, ::onCopy)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // The title falls back from the name to the ID. Going back pops this screen off the nav
        // stack.
        setupAppbar(titleString = subscription.getNameOrID(), showBackButton = true, backButtonListener = {
            findNavController().popBackStack()
        }, showShadow = false)
        observeLinkNavigationFlows(viewModel)
        observeNavigationFlows(viewModel)
    }

    /**
     * Copies the text, null included, as plain text and then confirms with a localized short
     * toast. requireContext throws if the fragment is not attached.
     */
    fun onCopy(text: String?) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("CarrierApp", text)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(
            requireContext(),
            stringsRepository.getString(R.string.general_copied),
            Toast.LENGTH_SHORT
        ).show()
    }
}
