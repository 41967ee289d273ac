/*
 * Hosts the benefits list as Compose content. It wires the injected view model, the video
 * repository and the next-tier feature toggle into BenefitsTabContent. initialize asks the view
 * model to fetch benefits, and resumed asks it to refresh. created sets up the app bar and
 * navigation observers, and a pull-to-refresh handler that also raises the shared RELOAD flag.
 * Campaign taps are logged as analytics events before the link is opened.
 */
package com.fennerel.app.views.benefits

import android.view.View
import androidx.compose.runtime.Composable
import com.fennerel.analytics.events.SharedCampaignEvents
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.data.repository.VideoRepository2
import com.fennerel.app.v2.R
import com.fennerel.app.views.campaign.openCampaignLink
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.FeatureToggle
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BenefitsTabFragment : BaseComposeAppBarFragment(true) {

    override val screen = "Fennerel Life - Level One"
    override val screenv2 = Screenv2("benefits_list")
    private val viewModel by viewModel<BenefitsTabViewModel>()
    private val stringsRepository by inject<StringsRepository>()
    private val videoRepository by inject<VideoRepository2>()
    private val featureFlags by inject<Set<@JvmSuppressWildcards FeatureToggle>>()
    /**
     * Resolved on first read, so the injected toggle set is searched only once the Compose content
     * first asks for it.
     */
    private val featureFlagNextTier by lazy {
        featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.NEXT_TIER)
    }

    @Composable
    override fun createComposeComponent() {
        BenefitsTabContent(
            viewModel = viewModel,
            videoRepository2 = videoRepository,
            onClickCampaign = ::onClickCampaign,
            featureFlagNextTier = featureFlagNextTier
        )
    }

    override fun initialize() {
        viewModel.fetchBenefits()
    }

    override fun created(view: View) {
        fullscreen(false)
        setupAppbar(
            titleResId = R.string.benefits_tab_title
        )
        observeNavigationFlows(viewModel)
        observeLinkNavigationFlows(viewModel)
        // Hides the indicator right after asking the view model to refresh, then sets the
        // file-level RELOAD flag to true.
        setPullRefreshListener {
            viewModel.onSwipeRefresh()
            hidePullRefreshIndicator()
            RELOAD = true
        }
    }

    override fun resumed() {
        viewModel.refresh()
    }

    /**
     * Logs the click under this screen's name first, then passes the campaign and the view model
     * to openCampaignLink.
     */
    private fun onClickCampaign(campaign: BaseCampaignItem) {
        SharedCampaignEvents.onCampaignClick(
            screen = screen,
            campaign = campaign
        )
        openCampaignLink(campaign, viewModel)
    }
}
