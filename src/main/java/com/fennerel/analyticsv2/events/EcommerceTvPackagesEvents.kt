/*
 * Builds ecommerce analytics events for a TV ChannelPackage, each through
 * EcommerceSharedEvents.ecommerceEvent under the "tv" funnel group. Every funnel event attaches
 * one item from toAnalyticsItem and sets the package price as value along with the shared
 * currency, so the item price and the event value come from the same analyticsPrice call. No state
 * is kept, so the methods can be called in any order. Only purchase differs between calls with the
 * same package, because it creates a new transaction id each time. Failures go to the shared
 * funnel-fail builder with the same price and funnel group.
 */
package com.fennerel.analyticsv2.events

import com.fennerel.analyticsv2.AnalyticsEvent
import com.fennerel.analyticsv2.AnalyticsItem
import com.fennerel.analyticsv2.EventNames
import com.fennerel.analyticsv2.EventPropNames
import com.fennerel.analyticsv2.events.SharedEvents.analyticsDiscount
import com.fennerel.analyticsv2.events.SharedEvents.analyticsPrice
import com.fennerel.analyticsv2.events.SharedEvents.currency
import com.fennerel.analyticsv2.events.SharedEvents.snakecase
import com.fennerel.domain.ChannelPackage
import java.util.UUID

object EcommerceTvPackagesEvents {

    const val pageType = "checkout"
    /**
     * Used both as the event's funnel group and inside every item, so changing it moves all TV
     * events and items to another funnel together.
     */
    private const val funnelGroup = "tv"
    private const val productListName = "shop_tv"

    /**
     * Viewing product.
     */
    fun viewItem(channel: ChannelPackage) = EcommerceSharedEvents.ecommerceEvent(
        EventNames.view_item,
        funnelGroup
    ) {
        item(channel.toAnalyticsItem())
        property(EventPropNames.value, channel.price.analyticsPrice())
        property(EventPropNames.currency, currency)
    }

    /**
     * Selecting product.
     */
    fun selectItem(channel: ChannelPackage) = EcommerceSharedEvents.ecommerceEvent(
        EventNames.select_item,
        funnelGroup
    ) {
        item(channel.toAnalyticsItem())
        property(EventPropNames.value, channel.price.analyticsPrice())
        property(EventPropNames.currency, currency)
    }

    fun beginCheckout(
        channel: ChannelPackage,
    ) = EcommerceSharedEvents.ecommerceEvent(
        EventNames.begin_checkout,
        funnelGroup
    ) {
        item(channel.toAnalyticsItem())
        property(EventPropNames.value, channel.price.analyticsPrice())
        property(EventPropNames.currency, currency)
        // Checkout has a single labelled step, numbered 1.
        property(EventPropNames.step_label, "confirm_purchase")
        property(EventPropNames.step_number, 1)
    }

    /**
     * Purchase product.
     */
    fun purchase(channel: ChannelPackage) = EcommerceSharedEvents.ecommerceEvent(
        EventNames.purchase,
        funnelGroup
    ) {
        item(channel.toAnalyticsItem())
        property(EventPropNames.value, channel.price.analyticsPrice())
        property(EventPropNames.currency, currency)
        // A random UUID per call means that calling purchase again for the same package sends a
        // different transaction id.
        property(EventPropNames.transaction_id, UUID.randomUUID().toString())
    }

    fun ecommerceFunnelFail(channel: ChannelPackage, errorMessage: String?): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceFunnelFail(channel.price.analyticsPrice(), funnelGroup = funnelGroup, errorMessage)
    }

    /**
     * Converts ChannelPackage to analytics item
     */
    private fun ChannelPackage.toAnalyticsItem() = AnalyticsItem(
        itemId = productId.snakecase(),
        quantity = 1,
        currency = currency,
        commitmentTermMonths = commitmentTime?.months,
        discountAmount = price.analyticsDiscount(),
        variation = "private",
        funnelGroup = funnelGroup,
        item_list_name = productListName.snakecase(),
        item_name = title.snakecase(),
        price = price.analyticsPrice()
    )
}
