/*
 * Hosts the contact-details save screen. It takes the new contact info from navigation args and
 * asks the injected view model to save it. When the view model signals it is finished, the screen
 * posts a result and returns to the More tab.
 */
package com.fennerel.app.views.home.more.my_account

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.utils.extensions.setFragmentResultParcelable
import com.fennerel.app.v2.R
import com.fennerel.domain.account.NewContactInfo
import org.koin.android.ext.android.inject

class UpdateContactDetailsTransactionFragment : BaseComposeAppBarFragment() {
    override val screenv2 = Screenv2("more_my_account_contact_details_save")

    private val args: UpdateContactDetailsTransactionFragmentArgs by navArgs()
    /**
     * Read lazily from the navigation args; if it is null, initialize starts no save.
     */
    private val newContactInfo: NewContactInfo? by lazy {
        args.newContactInfo
    }

    private val viewModel: UpdateContactDetailsTransactionViewModel by inject()

    @Composable
    override fun createComposeComponent() {
        UpdateContactDetailsTransaction(viewModel)
    }

    override fun initialize() {
        newContactInfo?.let { newContactInfo ->
            viewModel.saveContactDetails(newContactInfo)
        }
    }

    override fun created(view: View) {
        setupAppbar(titleResId = R.string.my_account_edit_top_title)

        // Observing with viewLifecycleOwner means this observer stops when the fragment's view is
        // destroyed.
        viewModel.onFinished.asLiveData().observe(viewLifecycleOwner) {
            // The result carries an empty Bundle, so the listener only learns that the flow
            // finished, not the saved data.
            setFragmentResultParcelable("newContactInfoRequestKeyMoreTab", Bundle.EMPTY)
            // Passing false as the inclusive flag keeps moreTabFragment on the back stack and
            // removes every destination above it.
            findNavController().popBackStack(R.id.moreTabFragment, false)
        }
    }
}
