/*
 * Hosts the consent settings screen, rendering ConsentSettingsContent with its view model and
 * configuring the app bar from the allowCloseActivity navigation argument. When the argument is
 * true, the bar shows an end icon that finishes the activity. When it is false, the bar shows a
 * back button that pops the nav stack, or finishes the activity if no entry is left. View model
 * navigation, including the close after a consent choice, is observed in created.
 */
package com.fennerel.app.views.consent

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConsentSettingsFragment : BaseComposeAppBarFragment() {

    private val args by navArgs<ConsentSettingsFragmentArgs>()

    /**
     * Lazy so that navArgs is read on first use, once the fragment's arguments are attached; the
     * value is true when no argument was passed.
     */
    private val allowCloseActivity by lazy { args.allowCloseActivity }

    private val viewModel: ConsentSettingsViewModel by viewModel()

    private val stringsRepository: StringsRepository by inject()

    @Composable
    override fun createComposeComponent() {
        ConsentSettingsContent(viewModel)
    }

    override fun created(view: View) {

        fullscreen(true)

        setupAppbar(
            titleString = stringsRepository.getString(R.string.consents_manage_consents_title),
            showBackButton = allowCloseActivity.not(),
            showEndIconButton = allowCloseActivity,
            backButtonListener = {
                // Leave the activity when there is nothing to pop back to
                if (findNavController().currentBackStackEntry == null) {
                    requireActivity().finish()
                } else {
                    findNavController().popBackStack()
                }
            },
            endButtonListener = {
                requireActivity().finish()
            }
        )

        observeNavigationFlows(viewModel) {
            requireActivity().finish()
        }
        observeLinkNavigationFlows(viewModel)
    }
}
