/*
 * Builds analytics screen names and event objects for a subscription's add-on flow: viewing,
 * starting and completing a purchase, purchase errors, and cancelling. Every event takes its label
 * from the add-on name and its category from the subscription's analytics simple name, matching
 * the prefix of the screen names. Purchase events attach product and offer properties only when
 * the add-on price rounds above zero, while error events always attach one error property. The
 * object holds no mutable state, so its functions can be called in any order.
 */
package com.fennerel.analytics.events.addons

import com.fennerel.analytics.commons.getAnalyticsSimpleName
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.ProductState
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProduct
import com.fennerel.analytics.models.fennerelProperty
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.addons.Addon

object AddonEvents {
    /**
     * Serves both as the product category of priced purchase events and as the suffix of the
     * add-ons list screen name.
     */
    private const val productCategoryId = "Add ons"
    /**
     * Has the same text as productCategoryId but fills the product list field of purchase
     * products.
     */
    private const val productListId = "Add ons"

    /**
     * Gives "<simple name> - <add-on name>" for a single add-on's screen.
     */
    fun screenAddon(
        subscription: Subscription,
        addon: Addon,
    ) = "${subscription.getAnalyticsSimpleName()} - ${addon.name}"

    fun screenAddons(
        subscription: Subscription,
    ) = "${subscription.getAnalyticsSimpleName()} - $productCategoryId"

    fun addonViewedEvent(
        subscription: Subscription,
        addon: Addon,
    ) = fennerelEvent {
        label = addon.name
        action = EventAction.CLICK
        category = subscription.getAnalyticsSimpleName()
    }

    fun addonPurchaseInitiatedEvent(
        subscription: Subscription,
        addon: Addon,
    ) = fennerelEvent {
        label = addon.name
        action = EventAction.INITIATED
        category = subscription.getAnalyticsSimpleName()

        // A null price, or one whose rounded value is zero or below, leaves properties unset, so
        // the event carries only label, action and category; a rounded value of 5 instead yields a
        // product priced 5.0.
        addon.price?.takeIf {
            it.valueRounded > 0
        }?.let {

            properties = listOf(
                fennerelProduct {
                    id = addon.id
                    name = addon.name
                    category = productCategoryId
                    price = it.valueRounded.toDouble()
                    productState = ProductState.ADD
                    productList = productListId
                },
                fennerelProperty {
                    type = PropertyType.PRODUCT_OFFER
                    value = addon.name
                },
            )
        }
    }

    fun addonPurchaseCompletedEvent(
        subscription: Subscription,
        addon: Addon,
        _transactionId: String,
    ) = fennerelEvent {
        label = addon.name
        action = EventAction.COMPLETED
        category = subscription.getAnalyticsSimpleName()

        // Uses the same price gate as the initiated event, and revenue equals the rounded price,
        // so a rounded value of 12 reports both price and transactionRevenue as 12.0.
        addon.price?.takeIf {
            it.valueRounded > 0
        }?.let {

            properties = listOf(
                fennerelProduct {
                    id = addon.id
                    name = addon.name
                    category = productCategoryId
                    price = it.valueRounded.toDouble()
                    productState = ProductState.PURCHASE
                    productList = productListId
                    // The transaction id reaches analytics only when the price gate passes; for a
                    // free add-on it is dropped.
                    transactionId = _transactionId
                    transactionRevenue = it.valueRounded.toDouble()
                },
                fennerelProperty {
                    type = PropertyType.PRODUCT_OFFER
                    value = addon.name
                },
            )
        }
    }

    fun addonPurchaseErrorEvent(subscription: Subscription, addon: Addon, errorMessage: String?) =
        fennerelEvent {
            label = addon.name
            action = EventAction.ERROR
            category = subscription.getAnalyticsSimpleName()
            properties = listOf(
                fennerelProperty {
                    type = PropertyType.ERROR
                    // A null message becomes a fixed placeholder, so the error property never
                    // holds null.
                    value = errorMessage ?: "no error message"
                },
            )
        }

    fun addonCanceledEvent(subscription: Subscription, addon: Addon) =
        fennerelEvent {
            label = addon.name
            // Uses free text rather than an EventAction value, and the cancel-error event shares
            // this text, so only its error property tells the two apart.
            customAction = "Cancel add on"
            category = subscription.getAnalyticsSimpleName()
        }

    fun addonCanceledErrorEvent(subscription: Subscription, addon: Addon, errorMessage: String?) =
        fennerelEvent {
            label = addon.name
            customAction = "Cancel add on"
            category = subscription.getAnalyticsSimpleName()
            properties = listOf(
                fennerelProperty {
                    type = PropertyType.ERROR
                    value = errorMessage ?: "no error message"
                },
            )
        }
}
