/*
 * Shows the generate-password screen as Compose content for the subscription passed in the
 * navigation arguments. Koin builds the view model from that subscription, and the fragment
 * initiates it once and wires the app bar's close button to it. When the view model's navigation
 * flows emit, the stack is popped back to the public Wi-Fi destination. The Compose content gets a
 * copy callback that writes a password to the system clipboard.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import java.util.Collections
import java.util.WeakHashMap

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.repository.StringsRepository

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PublicWifiGeneratePasswordFragment : BaseComposeAppBarFragment() {
    private val args: PublicWifiGeneratePasswordFragmentArgs by navArgs()
    /**
     * Read lazily, so the navigation arguments are only touched when the view model is first
     * built.
     */
    private val subscription by lazy { args.subscription }
    private val stringsRepository by inject<StringsRepository>()
    private val viewModel: PublicWifiGeneratePasswordViewModel by viewModel {
        parametersOf(
            subscription
        )
    }

    @Composable
    override fun createComposeComponent() {
        PublicWifiGeneratePasswordContent(viewModel, ::onCopy)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // The view model outlives recreated views, so it is initiated only once per instance.
        if (initiatedViewModels.add(viewModel)) {
            viewModel.initiate()
        }
        fullscreen(enable = true)
        setupAppbar(
            titleString = stringsRepository.getString(R.string.subscription_details_link_forgot_password),
            showEndIconButton = true,
            endButtonListener = { viewModel.navigateClose() }
        )
        observeNavigationFlows(viewModel) {
            // Passing false keeps publicWifiFragment on the stack and removes only the
            // destinations above it.
            findNavController().popBackStack(R.id.publicWifiFragment, false)
        }
    }

    private fun onCopy(password: String?) {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is fixed, and the password becomes the clip's text.
        val clip = ClipData.newPlainText("MittFennerel", password)
        clipboard.setPrimaryClip(clip)
    }

    private companion object {
        /**
         * This lives in the companion, so all instances of the fragment share it. Weak keys let a
         * view model that is no longer reachable drop out of the set, so the set does not keep it
         * alive.
         */
        private val initiatedViewModels: MutableSet<PublicWifiGeneratePasswordViewModel> =
            Collections.newSetFromMap(WeakHashMap())
    }
}
