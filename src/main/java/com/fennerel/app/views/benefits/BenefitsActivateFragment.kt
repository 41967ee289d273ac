/*
 * Shows the activation screen for one benefit, using the benefit, the full benefit list and the
 * family flag taken from the navigation arguments. Those values are read lazily and go to three
 * places: the analytics screen names, the compose content and the view model. When the view is
 * created, the view model is initialized first. The app bar is then set up with a localized title
 * and a close button, and the navigation and link-navigation flows of the view model are observed.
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
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BenefitsActivateFragment : BaseComposeAppBarFragment() {

    private val args: BenefitsActivateFragmentArgs by navArgs()
    /**
     * Resolved on first use from the navigation arguments, so every consumer in this fragment sees
     * the same Benefit instance.
     */
    private val benefit by lazy { args.benefit }
    /**
     * The argument array is converted to a List once; both the compose content and
     * viewModel.initialize receive this same list.
     */
    private val benefits by lazy { args.benefits.toList() }
    private val hasFamily by lazy { args.hasFamily }
    private val viewModel: BenefitsActivateViewModel by viewModel()
    private val stringsRepository: StringsRepository by inject()

    override val screen: String by lazy {
        // The legacy analytics key depends only on the benefit type, while screenv2 passes the
        // whole Benefit to build its name.
        AnalyticsKeys.Benefits.activateScreen(benefit.type)
    }

    override val screenv2: Screenv2 by lazy {
        Screenv2(
            screenName = ScreenNames.Benefits.benefits_order_NAME(benefit)
        )
    }

    @Composable
    override fun createComposeComponent() {
        BenefitsActivateContent(benefit, benefits, hasFamily, viewModel)
    }

    override fun created(view: View) {
        // Runs before the flow observers below, so the view model already knows the benefit type
        // and list when observation starts.
        viewModel.initialize(benefit.type, benefits)
        fullscreen(true)
        val title = stringsRepository.getString(R.string.benefits_activate_title)
        setupAppbar(
            titleString = title,
            showEndIconButton = true, endIconButtonResId = R.drawable.ic_close_with_circle,
            endButtonListener = { findNavController().popBackStack() }
        )
        observeNavigationFlows(viewModel)
        observeLinkNavigationFlows(viewModel)
    }
}
