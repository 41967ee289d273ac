/*
 * Hosts the insurance screen, whose Compose content is driven by InsuranceViewModel; initialize
 * asks that view model to fetch insurance data. Once the view exists, created sets up the app bar,
 * whose back button pops the navigation stack, and opens each URL emitted by navigateLinkURL in
 * the browser. Copying a policy number is passed back here through onCopy.
 */
package com.fennerel.app.views.insurance

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.utils.extensions.openLinkInBrowserAndReloginIfNeeded
import com.fennerel.app.v2.R
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InsuranceFragment : BaseComposeAppBarFragment() {
    override val screen: String
        get() = "Insurance"
    override val screenv2: Screenv2 = Screenv2("more_insurance")
    private val viewModel: InsuranceViewModel by viewModel()
    private val stringsRepository: StringsRepository by inject()

    @Composable
    override fun createComposeComponent() {
        // onCopy is passed as a function reference, so the content hands over only the policy
        // number while the fragment handles the Context.
        InsuranceContent(viewModel = viewModel, onCopy = ::onCopy)
    }

    override fun initialize() {
        viewModel.fetchInsurance()
    }

    override fun created(view: View) {
        setupAppbar(
            titleString = stringsRepository.getString(R.string.more_my_insurances),
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showShadow = false
        )

        // Because the observer is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed, so a recreated view does not pile up handlers.
        viewModel.navigateLinkURL.observe(viewLifecycleOwner) { link ->
            openLinkInBrowserAndReloginIfNeeded(link, tracker)
        }
    }

    private fun onCopy(policyNr: String) {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("MittFennerel", policyNr)
        clipboard.setPrimaryClip(clip) // Set the clipboard's primary clip.
        Toast.makeText(
            requireContext(),
            stringsRepository.getString(R.string.general_copied),
            Toast.LENGTH_SHORT
        ).show()
    }
}
