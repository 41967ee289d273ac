/*
 * Hosts a Compose screen inside an app-bar fragment: the content receives a confirm callback, and
 * the app bar shows back and end buttons. Confirming forwards the invoice setting from the
 * navigation arguments to the reopen transaction destination.
 */
package com.fennerel.app.views.reopen

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R

class ReopenExpressFragment : BaseComposeAppBarFragment() {

    /**
     * This is read lazily from the fragment's arguments on first access, so a missing or null
     * invoice setting only throws when it is read, here at confirm time.
     */
    val args: ReopenExpressFragmentArgs by navArgs()

    @Composable
    override fun createComposeComponent() {
        ReopenExpressContent(::confirmEarlyOpenClick)
    }

    override fun created(view: View) {
        super.created(view)
        // The end button pops back to the subscription tab but keeps that tab on the stack,
        // because inclusive is false.
        setupAppbar(
            titleResId = R.string.reopen_express_title,
            showBackButton = true,
            backButtonListener = {
                findNavController().popBackStack()
            },
            showEndIconButton = true,
            endButtonListener = {
                findNavController().popBackStack(R.id.subscriptionTabFragment, false)
            }
        )
    }

    private fun confirmEarlyOpenClick() {
        val action = ReopenExpressFragmentDirections
            .actionReopenExpressFragmentToReopenTransactionFragment(
                invoiceSetting = args.invoiceSetting
            )
        findNavController().navigate(action)
    }
}
