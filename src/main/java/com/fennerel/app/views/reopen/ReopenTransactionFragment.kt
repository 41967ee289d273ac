/*
 * Shows the reopen screen by feeding the invoice setting from the navigation arguments into the
 * view model and drawing Compose content that observes it. The app bar's end button and the
 * content's own close action both end in onCloseClick, which leaves the reopen flow.
 */
package com.fennerel.app.views.reopen

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReopenTransactionFragment : BaseComposeAppBarFragment() {

    private val viewModel: ReopenTransactionViewModel by viewModel()
    private val args: ReopenTransactionFragmentArgs by navArgs()

    @Composable
    override fun createComposeComponent() {
        // Passing the method reference gives the content the same close behaviour as the app bar
        // button.
        ReopenTransactionContent(viewModel = viewModel, onCloseClick = ::onCloseClick)
    }

    override fun created(view: View) {
        super.created(view)
        setupAppbar(
            titleResId = R.string.reopen_express_title,
            showEndIconButton = true,
            endButtonListener = {
                onCloseClick()
            }
        )

        // Runs on every call of created; initialize sends the reopen request only on its first
        // call for the view model.
        viewModel.initialize(args.invoiceSetting)
    }

    fun onCloseClick() {
        // Inclusive false keeps subscriptionTabFragment on the stack and removes every destination
        // above it, including this screen.
        findNavController().popBackStack(R.id.subscriptionTabFragment, false)
    }
}
