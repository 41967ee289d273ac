/*
 * Shows the open-source licenses screen as a Compose screen inside an app-bar fragment. The
 * Koin-provided view model loads the license data when initialize runs. Once the view exists, the
 * fragment sets up the app bar and observes navigateUrl. Any URL that arrives is opened in the
 * browser.
 */
package com.fennerel.app.views.home.more.licenses

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class OpenSourceFragment : BaseComposeAppBarFragment() {

    /**
     * Koin resolves this lazily and scopes it to the fragment, so the composable and the URL
     * observer share one instance.
     */
    private val viewModel: OpenSourceViewModel by viewModel<OpenSourceViewModel>()

    @Composable
    override fun createComposeComponent() {
        openSourceComposable(viewModel = viewModel)
    }

    override fun initialize() {
        viewModel.initialize()
    }

    override fun created(view: View) {
        // The back button pops this fragment off the navigation stack rather than finishing the
        // activity.
        setupAppbar(
            titleResId = R.string.more_open_source_title,
            showBackButton = true,
            backButtonListener = {
                findNavController().popBackStack()
            }
        )

        viewModel.navigateUrl.observe(this@OpenSourceFragment) {
            // Null values are skipped, so only an actual URL opens the browser.
            if (it != null) {
                openLinkInBrowser(url = it)
            }
        }
    }
}
