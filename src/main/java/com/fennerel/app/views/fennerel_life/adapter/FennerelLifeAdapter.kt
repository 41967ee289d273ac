/*
 * Assembles the list adapter for a goodie level screen from five adapter delegates that share one
 * List<Any>. Each delegate gets the view model, tracker, listener and video playback dependencies
 * it needs. Campaign taps and hides are routed to offersAndCampaignsAdapterListener, and the
 * adapter itself holds a mutable selection index.
 */
package com.fennerel.app.views.fennerel_life.adapter

import androidx.lifecycle.LifecycleOwner
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.VideoRepository
import com.fennerel.app.views.home.dashboard.adapter.campaignAdapterDelegate
import com.fennerel.app.views.home.invoice.adapter.OffersAndCampaignsAdapterListener
import com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel
import com.fennerel.app.views.fennerel_life.FennerelLifeViewModel
import com.fennerel.app.views.video.MediaPlayerPool
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.BaseCampaignItem
import kotlinx.coroutines.flow.SharedFlow

/**
 * goodieLevel goes to both goodie delegates, and viewModel supplies the confirm click handler and
 * the legacy TV dialog callback.
 */
class FennerelLifeAdapter(viewModel: FennerelLifeViewModel,
                       goodieLevel: FennerelLifeGoodieLevel,
                       tracker: AnalyticService,
                       offersAndCampaignsAdapterListener: OffersAndCampaignsAdapterListener,
                       linkClickListener: LinkClickListener,
                       videoRepository: VideoRepository,
                       appDispatchers: AppDispatchers,
                       appCoroutineScope: AppCoroutineScope,
                       mediaPlayerPool: MediaPlayerPool,
                       outerLifecycleOwner: LifecycleOwner,
                       onDestroyedViewFlow: SharedFlow<Boolean>) :
    ListDelegationAdapter<List<Any>>(
        goodieAdapterDelegate(viewModel, goodieLevel),
        infoTextViewAdapterDelegate(),
        infoLayoutLargeAdapterDelegate(tracker, linkClickListener),
        fennerelButtonConfirmGoodieAdapterDelegate(viewModel.confirmGoodieClickHandler, viewModel.showTVLegacyDialog, goodieLevel, viewModel),
        campaignAdapterDelegate(
            0,
            true,
            { baseCampaignItem ->
                if (baseCampaignItem is BaseCampaignItem.CampaignItem)
                    /**
                     * Campaign taps go to onPuffPressed with the wrapped campaign and
                     * recommendation taps go to onRecommendationClicked; any other
                     * BaseCampaignItem subtype is ignored.
                     */
                    offersAndCampaignsAdapterListener.onPuffPressed(baseCampaignItem.campaign)
                else if (baseCampaignItem is BaseCampaignItem.RecommendationItem)
                    offersAndCampaignsAdapterListener.onRecommendationClicked(baseCampaignItem.recommendation)
            },
            { baseCampaignItem, index ->
                offersAndCampaignsAdapterListener.onHideCampaignOrRecommendation(baseCampaignItem, index)
            },
            videoRepository,
            outerLifecycleOwner,
            appDispatchers,
            appCoroutineScope,
            mediaPlayerPool,
            onDestroyedViewFlow
        )
    ) {
    // This sentinel marks that nothing is selected, and it is a per-instance val holding -1.
    val noItemSelected = -1

    // Index into items of the selected row, starting at noItemSelected. This class never changes
    // it, so whatever handles selection must write it and keep it within the bounds of items.
    var currentlySelectedItem = noItemSelected
}
