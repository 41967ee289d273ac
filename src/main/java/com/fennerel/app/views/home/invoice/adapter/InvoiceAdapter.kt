/*
 * Builds the list adapter for the invoice screen, where each row is an item of any type in a
 * List<Any> that is handed to the first delegate whose check accepts it. The delegate order given
 * to the superclass is the order in which those checks are tried. The adapter keeps no state of
 * its own. It turns the screen's three listener interfaces into callbacks inside the delegates,
 * and passes the video, coroutine, media-player and lifecycle objects straight into the campaign
 * delegate.
 */
package com.fennerel.app.views.home.invoice.adapter

import androidx.lifecycle.LifecycleOwner
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.app.data.repository.VideoRepository
import com.fennerel.app.utils.CachedInvoicePayment
import com.fennerel.app.views.adapter.emptyStateAdapterDelegate
import com.fennerel.app.views.adapter.unPaidEmptyStateAdapterDelegate
import com.fennerel.app.views.home.dashboard.adapter.campaignAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.app.views.video.MediaPlayerPool
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.flow.SharedFlow

/**
 * The constructor only wires up the delegates; the rows are supplied afterwards through
 * ListDelegationAdapter's items property, and callers must notify the adapter of changes
 * themselves.
 */
class InvoiceAdapter(notDoneInvoiceAdapterListener: NotDoneInvoiceAdapterListener,
                     paidInvoicesAdapterListener : PaidInvoicesAdapterListener,
                     offersAndCampaignsAdapterListener: OffersAndCampaignsAdapterListener,
                     cachedInvoicePayment: CachedInvoicePayment,
                     stringsRepository: StringsRepository,
                     videoRepository: VideoRepository,
                     appDispatchers: AppDispatchers,
                     appCoroutineScope: AppCoroutineScope,
                     mediaPlayerPool: MediaPlayerPool,
                     outerLifecycleOwner: LifecycleOwner,
                     onDestroyedViewFlow: SharedFlow<Boolean>): ListDelegationAdapter<List<Any>>(
    unPaidEmptyStateAdapterDelegate(),
    notDoneInvoiceAdapterDelegate(notDoneInvoiceAdapterListener, cachedInvoicePayment, stringsRepository),
    doneInvoiceAdapterDelegate(paidInvoicesAdapterListener, stringsRepository),
    groupHeaderAdapterDelegate(),
    invoiceHelpAdapterDelegate(),
    emptyStateAdapterDelegate(),
    campaignAdapterDelegate(
        ctaButtonListener = {
            when (it) {
                is BaseCampaignItem.CampaignItem -> {
                    // Campaign items send just their campaign to onPuffPressed; the hide callback
                    // below takes the whole item of either kind plus its adapter position, so the
                    // listener can tell which row to remove.
                    offersAndCampaignsAdapterListener.onPuffPressed(it.campaign)
                }

                is BaseCampaignItem.RecommendationItem -> {
                    // A recommendation tap goes to its own callback with only the recommendation,
                    // never through onPuffPressed.
                    offersAndCampaignsAdapterListener.onRecommendationClicked(it.recommendation)
                }
            }
        },
        hideButtonListener = { puff, position ->
            offersAndCampaignsAdapterListener.onHideCampaignOrRecommendation(puff, position)
        },
        videoRepository = videoRepository,
        outerLifecycleOwner = outerLifecycleOwner,
        appDispatchers = appDispatchers,
        appCoroutineScope = appCoroutineScope,
        mediaPlayerPool = mediaPlayerPool,
        onDestroyedViewFlow = onDestroyedViewFlow
    ),
    simpleListItemAdapterDelegate(),
    dynamicVerticalSpaceAdapterDelegate()
)
