/*
 * Fragment that shows MergeInvoicesInfoComposable as its Compose content under the base class's
 * app bar, and wires that bar's two buttons to navigation.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R

class MergeInvoicesInfoFragment : BaseComposeAppBarFragment(){

    override val screen: String = "Merge Invoices - Read more"
    override val screenv2: Screenv2 by lazy { Screenv2(screenName = "ie_merge_read_more") }

    @Composable
    override fun createComposeComponent() {
        MergeInvoicesInfoComposable()
    }

    override fun created(view: View) {
        super.created(view)
        // Back pops only this screen; the end icon pops every entry above invoiceFragment, and
        // false keeps invoiceFragment itself on the stack.
        setupAppbar(
            showBackButton = true,
            titleResId = R.string.invoice_settings_merge_top_title,
            showEndIconButton = true,
            backButtonListener = { findNavController().popBackStack() },
            endButtonListener = { findNavController().popBackStack(R.id.invoiceFragment, false) }
        )
    }
}
