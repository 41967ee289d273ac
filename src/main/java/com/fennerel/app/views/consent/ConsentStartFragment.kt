/*
 * Hosts the consent start screen, rendering ConsentStartContent fullscreen with its view model.
 * Its close navigation callback finishes the activity, and link navigation from the view model is
 * observed too.
 */
package com.fennerel.app.views.consent

import android.view.View
import androidx.compose.runtime.Composable
import com.fennerel.app.core.ui.BaseComposeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConsentStartFragment : BaseComposeFragment() {

    private val viewModel: ConsentStartViewModel by viewModel()

    @Composable
    override fun createComposeComponent() {
        ConsentStartContent(viewModel)
    }

    override fun created(view: View) {
        fullscreen(true)

        observeNavigationFlows(viewModel) {
            requireActivity().finish()
        }
        observeLinkNavigationFlows(viewModel)
    }

}
