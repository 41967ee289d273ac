/*
 * Builds the analytics events for the prepaid top-up purchase funnel. The funnel covers list view,
 * category selection, product selection, checkout start, purchase and failure. Each public method
 * passes an initializer to EcommerceSharedEvents.ecommerceEvent under the "prepaid_topup" funnel
 * group, and that initializer adds properties and items. Product events share two private
 * extensions: analyticsPrice supplies the event value, and toAnalyticsItem turns a product into a
 * single item line.
 */
package com.fennerel.analyticsv2.events

import com.fennerel.analyticsv2.AnalyticsEvent
import com.fennerel.analyticsv2.AnalyticsItem
import com.fennerel.analyticsv2.EventNames
import com.fennerel.analyticsv2.EventPropNames
import com.fennerel.commonCore.extensions.orNullText
import com.fennerel.domain.prepaid_topups.GroupItem
import com.fennerel.domain.prepaid_topups.ProductItem
import java.util.UUID

object EcommercePrepaidEvents {

    /**
     * Sent as the funnel group of every event here, and snake-cased into each item's funnel field.
     */
    private const val funnelGroup = "prepaid_topup"
    /**
     * The list name for view_item_list.
     */
    private const val productListName = "prepaid_topup"

    /**
     * Used as the content_type of select_content.
     */
    private const val categoryListName = "prepaid_list_main"

    fun viewItemList(rootGroup: GroupItem): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceEvent(EventNames.view_item_list, funnelGroup) {
            property(EventPropNames.item_list_name, productListName)
            // Walks the whole group tree, with each group's own products before those of nested
            // groups, and adds one item per product. An empty tree yields an event with no items.
            recursivelyGetAllProducts(rootGroup).forEach { product ->
                item(product.toAnalyticsItem())
            }
        }
    }

    fun selectContent(item: GroupItem): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceEvent(EventNames.select_content, funnelGroup) {
            property(EventPropNames.content_type, categoryListName)
            // A null id or title is passed through as null and is not snake-cased.
            property(EventPropNames.content_id, item.id?.let { SharedEvents.snakecase(it) })
            property(EventPropNames.content_label, item.title?.let { SharedEvents.snakecase(it) })
        }
    }

    fun selectItem(product: ProductItem): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceEvent(EventNames.select_item, funnelGroup) {
            // The event value is the same price as the item price.
            property(EventPropNames.value, product.analyticsPrice())
            property(EventPropNames.currency, SharedEvents.currency)
            item(product.toAnalyticsItem())
        }
    }

    fun beginCheckout(product: ProductItem): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceEvent(EventNames.begin_checkout, funnelGroup) {
            item(product.toAnalyticsItem())
            property(EventPropNames.value, product.analyticsPrice())
            property(EventPropNames.currency, SharedEvents.currency)
            // The step label is fixed for every checkout start.
            property(EventPropNames.step_label, "initiate_purchase")
        }
    }

    fun purchase(product: ProductItem): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceEvent(EventNames.purchase, funnelGroup) {
            item(product.toAnalyticsItem())
            property(EventPropNames.value, product.analyticsPrice())
            property(EventPropNames.currency, SharedEvents.currency)
            // A fresh random UUID is made on each call, so two purchases of the same product never
            // share a transaction id.
            property(EventPropNames.transaction_id, UUID.randomUUID().toString())
        }
    }

    /**
     * The failure event carries only the price, the funnel group and the error, with no item.
     */
    fun ecommerceFunnelFail(value: ProductItem, errorMessage: String?): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceFunnelFail(value.analyticsPrice(), funnelGroup, errorMessage)
    }

    private fun ProductItem.analyticsPrice(): Double? {
        // The offer price wins when present, otherwise the original price is used, and the result
        // is null only when both are null. For example, an offer of 10 with an original of 15
        // gives 10.0.
        return (offerPrice ?: originalPrice)?.toDouble()
    }

    // The discount is the original price minus the offer price, when both are known
    private fun ProductItem.toAnalyticsItem() = AnalyticsItem(
        SharedEvents.snakecase(id.orNullText()),
        1,
        SharedEvents.currency,
        null,
        offerPrice?.let { offerPrice -> originalPrice?.minus(offerPrice)?.toDouble() },
        null,
        null,
        null,
        "private",
        "topup",
        "prepaid",
        null,
        null,
        SharedEvents.snakecase(funnelGroup),
        analyticsName?.let { SharedEvents.snakecase(it) },
        null,
        analyticsPrice()
    )
}
