/*
 * Shows an activation information screen for a single subscription and sends the user on to the
 * SIM ordering graph when they tap activate. The subscription comes from the navigation arguments.
 * It sets the app bar title and the screen label, and it is passed unchanged to the next
 * destination. The app bar's back button pops this fragment off the back stack.
 */
package com.fennerel.app.views.subscription_details.order_sim

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.domain.api.getNameOrID
import com.fennerel.domain.api.getTypeSimpleName

class ActivateSimInformationFragment :
    BaseComposeAppBarFragment() {

    private val args: ActivateSimInformationFragmentArgs by navArgs()

    /**
     * The label is the subscription's simple type name followed by " Activate". It is built once,
     * on first access.
     */
    override val screen: String by lazy { String.format("%s Activate", subscription.getTypeSimpleName()) }

    /**
     * This is lazy, so the navigation arguments are only read after the fragment has received
     * them, not when the fragment is constructed.
     */
    private val subscription by lazy {
        args.subscription
    }

    override fun created(view: View) {
        fullscreen(false)
        setupAppbar(
            titleString = subscription.getNameOrID(),
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() }
        )
    }

    @Composable
    override fun createComposeComponent() {
        ActivateSimInformationContent(
            onActivateClick = ::onActivateClick
        )
    }

    /**
     * This wraps the same subscription in the action into the SIM ordering graph, so the next
     * destination receives it under the key "subscription".
     */
    private fun onActivateClick() {
        val action =
            ActivateSimInformationFragmentDirections.actionActivateSimInformationFragmentToOrderSimGraph(
                subscription = subscription
            )
        findNavController().navigate(directions = action)
    }
}
