/*
 * Builds the analytics events and the screen view for the prepaid top-up flow as a set of
 * stateless factory functions. Each event function fills a fennerelEvent builder with a category,
 * a label and either a fixed action or a free-text step action. The product events also attach an
 * offer property plus a product record from initRefillProduct, and the product state changes by
 * step: ADD on product choice, CHECKOUT on payment tap, PURCHASE on a successful order. The two
 * BlueConic events add that provider and carry no product data.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.enums.ProviderType
import com.fennerel.analytics.models.ProductState
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.FennerelProduct
import com.fennerel.analytics.models.FennerelView
import com.fennerel.analytics.models.addProviders
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty
import com.fennerel.domain.prepaid_topups.ProductItem
import com.fennerel.domain.prepaid_topups.safePrice

object RefillEvents {

    //----------------------------------------------------------------------------------------------
    // Screen names
    //----------------------------------------------------------------------------------------------

    fun screenEventTopUpPrepaid(): FennerelView {
        // The view name is a fixed literal, so every call reports the same screen.
        return FennerelView("Mobile prepaid - Topup another prepaid")
    }

    //----------------------------------------------------------------------------------------------
    // Analytics event
    //----------------------------------------------------------------------------------------------

    fun openLinkRefillOther(): FennerelEvent = fennerelEvent {
        category = "Prepaid topups"
        label = "Topup another prepaid"
        action = EventAction.CLICK
    }

    /**
     * Kotlin string templates print a null title as the text "null", so a null title yields the
     * action "Step 2 - Selected null".
     */
    fun refillCategoryPressed(title: String?): FennerelEvent = fennerelEvent {
        category = "Prepaid topups"
        label = "Buy topup"
        customAction = "Step 2 - Selected $title"
    }

    fun onProductPressed(
        product: ProductItem,
        title: String?,
        screenName: String
    ): FennerelEvent = fennerelEvent {
        category = "Prepaid topups"
        label = "Buy topup - $title"
        customAction = "Step 3 - Selected topup"
        properties = properties {
            this += fennerelProperty {
                type = PropertyType.PRODUCT_OFFER
                value = product.analyticsName
            }

            // The product is added in the ADD state, with no transaction id and no revenue because
            // the defaults of initRefillProduct apply.
            this += initRefillProduct(
                product,
                ProductState.ADD,
                screenName
            )
        }
    }

    /**
     * The error text goes into an ERROR property as given, so a null message is passed on as a
     * null value.
     */
    fun placeOrderErrorEvent(errorMessage: String?): FennerelEvent = fennerelEvent {
        category = "Prepaid topups"
        label = "Buy topup"
        action = EventAction.ERROR
        properties = properties {
            this += fennerelProperty {
                type = PropertyType.ERROR
                value = errorMessage
            }
        }
    }

    fun placeOrderSuccessEvent(
        transactionId: String?,
        title: String?,
        product: ProductItem,
        screenName: String
    ): FennerelEvent = fennerelEvent {
        category = "Prepaid topups"
        label = "Buy topup - $title"
        action = EventAction.COMPLETED
        properties = properties {
            this += fennerelProperty {
                type = PropertyType.PRODUCT_OFFER
                value = product.analyticsName
            }
            // This is the only caller that passes includeRevenue = true, so only the completed
            // order carries revenue and the transaction id.
            this += initRefillProduct(
                product = product,
                productState = ProductState.PURCHASE,
                productList = screenName,
                transactionId = transactionId,
                includeRevenue = true
            )
        }
    }

    /**
     * Order refill analytics event
     */

    fun submitOrderAnalyticsEvent(
        product: ProductItem,
        screenName: String,
        paymentMethod: String
    ): FennerelEvent = fennerelEvent {
        category = "Prepaid topups"
        // The label takes product.category rather than a caller-supplied title, unlike the step 3
        // and success events.
        label = "Buy topup - ${product.category}"
        customAction = "Step 4 - Tapped $paymentMethod"
        properties = properties {
            this += fennerelProperty {
                type = PropertyType.PRODUCT_OFFER
                value = product.analyticsName
            }

            // Sends the CHECKOUT state and no revenue; the screen name becomes the product list.
            this += initRefillProduct(
                product = product,
                productState = ProductState.CHECKOUT,
                productList = screenName
            )
        }
    }


    /** BlueConic analytics event */

    fun clickTopupButtonEvent_blueconic(): FennerelEvent = fennerelEvent {
        label = "Buy topup"
        action = EventAction.INITIATED
        category = "Topups"
        // The BLUE_CONIC provider is added in the builder; the events above add no provider here.
        addProviders(ProviderType.BLUE_CONIC)
    }

    fun buyTopupCompleted_blueconic(product: String): FennerelEvent = fennerelEvent {
        label = product
        action = EventAction.COMPLETED
        category = "Topups"
        addProviders(ProviderType.BLUE_CONIC)
    }

    /**
     * Maps a ProductItem to the product record shared by the step, checkout and purchase events.
     * The price comes from safePrice(). When includeRevenue is true, transactionRevenue gets that
     * same value, so price and revenue are equal. For example, a product whose safePrice() returns
     * 10 gives price 10 and revenue 10. When includeRevenue is false, revenue is left null.
     */
    private fun initRefillProduct(
        product: ProductItem,
        productState: ProductState,
        productList: String,
        transactionId: String? = null,
        includeRevenue: Boolean = false
    ) = FennerelProduct(
        id = product.id,
        name = product.analyticsName,
        category = "Prepaid topup",
        price = product.safePrice(),
        transactionId = transactionId,
        transactionRevenue = if (includeRevenue) product.safePrice() else null,
        productList = productList,
        productState = productState
    )
}
