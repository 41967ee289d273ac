/*
 * Builds the shop funnel analytics events for a VasShopProduct, each through
 * EcommerceSharedEvents.ecommerceEvent under the "vas" funnel group. Each event carries one item
 * from toAnalyticsItem and sets the product price as value along with the shared currency. The
 * purchase event also adds a random transaction id, so it differs on every call. No state is kept,
 * so calls can come in any order. Failure events reuse the shared funnel-fail builder with the
 * product price.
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
import com.fennerel.commonCore.extensions.orNullText
import com.fennerel.domain.api.store.VasShopProduct
import java.util.UUID

object EcommerceVasEvents {

    private const val funnelGroup = "vas"
    private const val productListName = "shop_vas"

    fun viewItem(product: VasShopProduct) = EcommerceSharedEvents.ecommerceEvent(
        EventNames.view_item,
        funnelGroup
    ) {
        item(product.toAnalyticsItem())
        property(EventPropNames.value, product.price.analyticsPrice())
        property(EventPropNames.currency, currency)
    }

    fun selectItem(product: VasShopProduct) = EcommerceSharedEvents.ecommerceEvent(
        EventNames.select_item,
        funnelGroup
    ) {
        item(product.toAnalyticsItem())
        property(EventPropNames.value, product.price.analyticsPrice())
        property(EventPropNames.currency, currency)
    }

    fun beginCheckout(product: VasShopProduct) = EcommerceSharedEvents.ecommerceEvent(
        EventNames.begin_checkout,
        funnelGroup
    ) {
        item(product.toAnalyticsItem())
        property(EventPropNames.value, product.price.analyticsPrice())
        property(EventPropNames.currency, currency)
        // Only the step label is set here, and unlike the TV checkout no step_number is sent.
        property(EventPropNames.step_label, "confirm_purchase")
    }

    fun purchase(product: VasShopProduct) = EcommerceSharedEvents.ecommerceEvent(
        EventNames.purchase,
        funnelGroup
    ) {
        item(product.toAnalyticsItem())
        property(EventPropNames.value, product.price.analyticsPrice())
        property(EventPropNames.currency, currency)
        property(EventPropNames.transaction_id, UUID.randomUUID().toString())
    }

    /**
     * Wraps the shared failure event with this product's price and the "vas" funnel group, and
     * passes a null errorMessage on as it is.
     */
    fun ecommerceFunnelFail(product: VasShopProduct, errorMessage: String?): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceFunnelFail(
            product.price.analyticsPrice(),
            funnelGroup = funnelGroup,
            errorMessage,
        )
    }

    private fun VasShopProduct.toAnalyticsItem() = AnalyticsItem(
        itemId = id.orNullText(),
        quantity = 1,
        currency = currency,
        commitmentTermMonths = commitmentTime?.months,
        discountAmount = price.analyticsDiscount(),
        variation = "private",
        funnelGroup = funnelGroup,
        item_list_name = productListName,
        item_name = title.snakecase(),
        price = price.analyticsPrice()
    )

}
