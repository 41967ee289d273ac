/*
 * Builds postpaid top-up ecommerce events for the list, select, checkout and purchase funnel
 * stages, plus a failure event. Each stage calls EcommerceSharedEvents.ecommerceEvent with this
 * object's funnel group and fills the event in the builder lambda. ExtraSurf.toAnalyticsItem
 * provides the item, and the activation fee serves as the value.
 */
package com.fennerel.analyticsv2.events

import com.fennerel.analyticsv2.AnalyticsEvent
import com.fennerel.analyticsv2.AnalyticsItem
import com.fennerel.analyticsv2.EventNames
import com.fennerel.analyticsv2.EventPropNames
import com.fennerel.commonCore.extensions.orNullText
import com.fennerel.domain.api.ExtraSurf
import java.util.UUID

object EcommercePostpaidEvents {
    /**
     * The list name and the funnel group share the same text but are separate fields. Changing one
     * does not change the other.
     */
    private const val productListName = "postpaid_topup"
    private const val funnelGroup = "postpaid_topup"

    fun viewItemList(surfs: List<ExtraSurf>): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceEvent(
            EventNames.view_item_list,
            funnelGroup
        ) {
            property(EventPropNames.item_list_name, productListName)
            // Adds one item per surf, in list order. An empty list still produces the event, with
            // the list name and no items.
            surfs.forEach { item(it.toAnalyticsItem()) }
        }
    }

    fun selectItem(surf: ExtraSurf): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceEvent(
            EventNames.select_item,
            funnelGroup
        ) {
            item(surf.toAnalyticsItem())
            property(EventPropNames.value, surf.activationFee)
            property(EventPropNames.currency, SharedEvents.currency)
        }
    }

    fun beginCheckout(surf: ExtraSurf): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceEvent(
            EventNames.begin_checkout,
            funnelGroup
        ) {
            item(surf.toAnalyticsItem())
            property(EventPropNames.value, surf.activationFee)
            property(EventPropNames.currency, SharedEvents.currency)
            property(EventPropNames.step_label, "initiate_purchase")
        }
    }

    fun purchase(surf: ExtraSurf): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceEvent(
            EventNames.purchase,
            funnelGroup
        ) {
            item(surf.toAnalyticsItem())
            property(EventPropNames.value, surf.activationFee)
            property(EventPropNames.currency, SharedEvents.currency)
            // A new random UUID is created on every call, so building the purchase event twice for
            // the same surf reports two different transaction ids.
            property(EventPropNames.transaction_id, UUID.randomUUID().toString())

        }
    }

    fun ecommerceFunnelFail(value: Double?,errorMessage: String?): AnalyticsEvent {
        // The value may be null and is passed through unchanged, together with this funnel group.
        return EcommerceSharedEvents.ecommerceFunnelFail(value, funnelGroup,errorMessage)
    }

    /**
     * Arguments are positional, so their order must follow AnalyticsItem's constructor. The
     * quantity is always 1, the three category strings are fixed, and the id goes through
     * orNullText before snake-casing. A null name stays null instead of being snake-cased.
     */
    fun ExtraSurf.toAnalyticsItem() : AnalyticsItem{
        return AnalyticsItem(
            SharedEvents.snakecase(id.orNullText()),
            1,
            SharedEvents.currency,
            null,
            null,
            null,
            null,
            null,
            "private",
            "topup",
            "postpaid",
            null,
            null,
            SharedEvents.snakecase(productListName),
            name?.let { SharedEvents.snakecase(it) },
            null,
            activationFee
        )
    }
}
