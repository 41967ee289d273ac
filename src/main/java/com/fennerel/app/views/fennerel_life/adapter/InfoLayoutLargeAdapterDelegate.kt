/*
 * Builds an adapter delegate that renders InfoLayoutLargeData rows in a list of Any through
 * InfoLayoutLargeBinding. Each bind passes the item to the layout's data variable and sets the
 * root view's tag. It also wires the CTA button to pass ctaUrl to the given LinkClickListener and
 * then send a click event to the tracker.
 */
package com.fennerel.app.views.fennerel_life.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.v2.databinding.InfoLayoutLargeBinding
import com.fennerel.domain.fennerel_life.IneligibilityCause
import com.fennerel.domain.fennerel_life.InfoLayoutLargeData

fun infoLayoutLargeAdapterDelegate(
    tracker: AnalyticService,
    linkClickListener: LinkClickListener,
) = adapterDelegateViewBinding<InfoLayoutLargeData, Any, InfoLayoutLargeBinding>(
    { layoutInflater, root -> InfoLayoutLargeBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is InfoLayoutLargeData },
) {
    bind {
        binding.data = item

        binding.ctaButton.setOnClickListener {
            linkClickListener.onLinkClicked(item.ctaUrl)

            fennerelEvent {
                category = "Fennerel Life"
                action = EventAction.CLICK
                // This when has no else branch, so a new cause added to IneligibilityCause stops
                // compiling here until it gets a label.
                label = when (item.ineligibilityCause) {
                    IneligibilityCause.NOT_BB_CUSTOMER -> "Buy broadband"
                    IneligibilityCause.NOT_TV_CUSTOMER -> "Buy TV subscription"
                    IneligibilityCause.NOT_MOBILE_CUSTOMER -> "Buy mobile subscription"
                    IneligibilityCause.UNKNOWN,
                    IneligibilityCause.FENNEREL_LIFE_QUOTA_FILLED,
                    IneligibilityCause.NOT_FENNEREL_LIFE_LEVEL1,
                    IneligibilityCause.NOT_FENNEREL_LIFE_LEVEL1_NOT_TV_CUSTOMER,
                    IneligibilityCause.ONGOING_ORDER,
                    IneligibilityCause.NOT_BB_NOT_MOBILE_CUSTOMER -> "See best offers"
                }
            }.sendTo(tracker)
        }

        // Set on every bind, so a recycled view never keeps the previous item's cause.
        binding.root.tag = item.ineligibilityCause.toString()
    }
}
