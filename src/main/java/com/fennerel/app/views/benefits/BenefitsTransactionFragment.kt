/*
 * Hosts the benefit activation transaction screen in an app-bar fragment that draws Compose
 * content. Navigation args supply the benefit, the benefit list and the family flag. These are
 * read lazily, passed to the view model in created, and the benefit also names both analytics
 * screens. The back button and the navigation events observed from the view model lead to the same
 * exit, which pops the back stack to before benefitsActivateFragment.
 */
package com.fennerel.app.views.benefits

import android.view.View

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.fennerel.analytics.AnalyticsKeys
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.repository.StringsRepository

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BenefitsTransactionFragment : BaseComposeAppBarFragment() {

    private val args: BenefitsTransactionFragmentArgs by navArgs()
    private val benefit by lazy {
        args.benefit
    }
    private val benefits by lazy {
        // The benefits argument is copied into a List, the form initialize takes.
        args.benefits.toList()
    }
    private val hasFamily by lazy {
        args.hasFamily
    }
    private val viewModel: BenefitsTransactionViewModel by viewModel()
    override val screenv2 by lazy {
        Screenv2(
            screenName = ScreenNames.Benefits.benefits_order_complete_NAME(benefit),
        )
    }
    override val screen by lazy {
        AnalyticsKeys.Benefits.activateScreen(benefit.type)
    }

    private val stringsRepository: StringsRepository by inject()

    @Composable
    override fun createComposeComponent() {
        BenefitsTransactionContent(
            viewModel = viewModel,
        )
    }

    override fun created(view: View) {
        // The view model receives the navigation args here, before the app bar and navigation
        // observers are set up.
        viewModel.initialize(benefit, benefits, hasFamily)
        fullscreen(true)
        setupAppbar(
            titleString = stringsRepository.getString(R.string.benefits_activate_title),
            showBackButton = true,
            backButtonListener = { navigateToBenefitsTabFragment() },
        )
        // Navigation events observed from the view model all leave the flow the same way the back
        // button does.
        observeNavigationFlows(viewModel) {
            navigateToBenefitsTabFragment()
        }
    }

    private fun navigateToBenefitsTabFragment() {
        // Because inclusive is true, benefitsActivateFragment and every destination above it, this
        // fragment included, are removed.
        findNavController().popBackStack(R.id.benefitsActivateFragment, true)
    }
}
