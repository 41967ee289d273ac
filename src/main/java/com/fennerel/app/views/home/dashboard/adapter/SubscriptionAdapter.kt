/*
 * Shows a mixed List<Any> of dashboard items in a RecyclerView: each delegate given to
 * ListDelegationAdapter renders the item types it accepts and reports taps to one
 * SubscriptionsAdapterListener. Call-to-action taps on campaign cards are split by item subtype,
 * so campaigns and recommendations reach different listener methods. updateItemUsage replaces one
 * SubscriptionDetails entry in a copy of the list. It then uses DiffUtilCallback to send only the
 * resulting change notifications instead of rebinding everything.
 */
package com.fennerel.app.views.home.dashboard.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.VideoRepository
import com.fennerel.app.utils.Settings
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.app.views.video.MediaPlayerPool
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.Usage
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.Recommendation
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.repository.FeatureTogglesRepository
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.flow.SharedFlow

/**
 * The constructor parameters are not kept as properties; they go straight into the delegate
 * factories. The delegate manager gives each item to the first delegate in this list that accepts
 * it.
 */
class SubscriptionAdapter(
    subscriptionsListener: SubscriptionsAdapterListener,
    tracker: AnalyticService,
    featureTogglesRepository: FeatureTogglesRepository,
    stringsRepository: StringsRepository,
    settings: Settings,
    videoRepository: VideoRepository,
    outerLifecycleOwner: LifecycleOwner,
    appDispatchers: AppDispatchers,
    appCoroutineScope: AppCoroutineScope,
    mediaPlayerPool: MediaPlayerPool,
    onDestroyedViewFlow: SharedFlow<Boolean>,
) : ListDelegationAdapter<List<Any>>(
    addressBoundSubscriptionAdapterDelegate(subscriptionsListener, stringsRepository),
    prepaidSubscriptionAdapterDelegate(subscriptionsListener, tracker, featureTogglesRepository, stringsRepository),
    postpaidSubscriptionAdapterDelegate(subscriptionsListener, stringsRepository),
    parentSubscriptionAdapterDelegate(subscriptionsListener, stringsRepository),
    vasSubscriptionAdapterDelegate(subscriptionsListener),
    footballGameAdapterDelegate(subscriptionsListener),
    // The first parameter keeps its default value
    campaignAdapterDelegate(
        showHideButton = true,
        ctaButtonListener = { campaign ->
            (campaign as? BaseCampaignItem.CampaignItem)?.let { subscriptionsListener.navigateToCampaign(it.campaign) }
            (campaign as? BaseCampaignItem.RecommendationItem)?.let { subscriptionsListener.onRecommendationClicked(it.recommendation) }
        },
        hideButtonListener = { campaign, pos -> subscriptionsListener.onHideCampaign(campaign, pos) },
        videoRepository = videoRepository,
        outerLifecycleOwner = outerLifecycleOwner,
        appDispatchers = appDispatchers,
        appCoroutineScope = appCoroutineScope,
        mediaPlayerPool = mediaPlayerPool,
        onDestroyedViewFlow = onDestroyedViewFlow
    ),
    celebrationAdapterDelegate(subscriptionsListener, settings),
    softUpdateNudgeAdapterDelegate(subscriptionsListener),
    fennerelLifeAdapterDelegate(),
    simpleListItemAdapterDelegate(),
    freeTopUpAdapterDelegate(subscriptionsListener, stringsRepository),
    dynamicVerticalSpaceAdapterDelegate()
) {

    // Only SubscriptionDetails items have an identity here. Any other item yields null on both
    // sides, so any two of them count as the same item and are then compared with equals.
    class DiffUtilCallback(
        private val oldList: List<Any>,
        private val newList: List<Any>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Example: old details with id 7 at index 1 and new details with id 7 at index 1 match
            // here even if their usage differs.
            return (oldItem as? SubscriptionDetails)?.subscription?.id == (newItem as? SubscriptionDetails)?.subscription?.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // This relies on the items' equals, so an entry whose content changed is reported as a
            // change at its position rather than as a remove plus insert.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    // A null argument, an unset item list or no entry with the same subscription id leaves the
    // adapter untouched.
    fun updateItemUsage(subscriptionDetails: SubscriptionDetails?) {
        if(subscriptionDetails != null) {
            val index =
                items?.indexOfFirst { it is SubscriptionDetails && it.subscription.id == subscriptionDetails.subscription.id } ?: -1

            if (index != -1) {
                // The edit is made on a copy so the current list stays unchanged as the old side
                // of the diff.
                val new = items!!.toMutableList().apply {
                    this[index] = subscriptionDetails
                }


                // The diff is computed against the old list before items is replaced, and items is
                // replaced before dispatch, so rebinding reads the new entry. Example: with the
                // updated details at index 1, this yields one change at position 1.
                val diff = DiffUtil.calculateDiff(DiffUtilCallback(items!!, new))
                items = new
                diff.dispatchUpdatesTo(this)

            }
        }
    }

    interface SubscriptionsAdapterListener {
        /**
         * Kotlin overrides inherit these defaults and cannot declare their own, so callers may
         * omit usage, limits and simCard.
         */
        fun onSubscriptionClick(
            subscription: Subscription,
            usage: Usage? = null,
            limits: List<Limit>? = null,
            simCard: SimCard? = null
        )

        fun onBuySurfClick(subscription: Subscription)

        fun onInternalTopUpClick(subscription: Subscription)

        fun onExternalTopUpClick(subscription: Subscription)

        fun navigateToCampaign(campaign: Campaign)

        fun onFetchUsageDetailsClick(subscription: Subscription)

        fun onLimitDataClick(subscription: Subscription, usage: Usage)

        fun onDistributeSurfClick(subscription: Subscription, usage: Usage)

        fun onHideCampaign(baseCampaignItem: BaseCampaignItem, adapterPosition: Int)

        fun birthdayCelebrationCardClick()

        fun freeTopUpCardClick(freeTopUp: FreeTopUp)

        /**
         * The soft update nudge delegate passes its bindingAdapterPosition here.
         */
        fun softUpdateNudgeDismissed(adapterPosition: Int)

        fun navigateToGooglePlayClicked()
        fun onRecommendationClicked(recommendation: Recommendation)

    }
    interface AddUserListener {
        fun onAddUserClick()
    }
}
