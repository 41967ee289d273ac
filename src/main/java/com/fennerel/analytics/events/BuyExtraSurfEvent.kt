/*
 * Builds analytics event objects for the topup purchase flow; each adds the BLUE_CONIC provider
 * and uses category "Topups" and label "Buy topup". The step-2, step-3 and completed builders pass
 * an ExtraSurf through getProduct, then tag the product with a ProductState and the "Reactive
 * Topups" list. The completed event also adds a transaction id and revenue. The two error builders
 * instead attach one ERROR property holding the message. The object keeps no state, so its
 * builders can be called in any order.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.enums.ProviderType
import com.fennerel.analytics.models.ProductState
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.addProductList
import com.fennerel.analytics.models.addProductState
import com.fennerel.analytics.models.addProviders
import com.fennerel.analytics.models.addTransactionID
import com.fennerel.analytics.models.addTransactionRevenue
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProduct
import com.fennerel.analytics.models.fennerelProperty
import com.fennerel.domain.api.ExtraSurf
import java.util.UUID

object BuyExtraSurfEvent {

    fun buyExtraSurfCompleted(topup: ExtraSurf) = fennerelEvent {
        // A fresh random UUID is drawn on every call, so two completed events for the same topup
        // get different transaction ids.
        val transactionId = UUID.randomUUID().toString()
        addProviders(
                ProviderType.BLUE_CONIC
        )
        eventName = "purchase"
        category = "Topups"
        label = "Buy topup"
        action = EventAction.COMPLETED
        properties = properties {
            // Revenue is the topup's activationFee, the same value getProduct sets as the product
            // price.
            add(
                    getProduct(topup).addProductState(
                            ProductState.PURCHASE
                    ).addProductList(
                            "Reactive Topups"
                    ).addTransactionID(
                            transactionId
                    ).addTransactionRevenue(
                            topup.activationFee
                    )
            )
        }

    }

    fun buyExtraSurfErrorNotAllowedToBuy(errorMessage: String?) = fennerelEvent {
        addProviders(
                ProviderType.BLUE_CONIC
        )
        category = "Topups"
        label = "Buy topup"
        action = EventAction.ERROR
        properties = listOf(
            fennerelProperty {
                type = PropertyType.ERROR
                // A null message is replaced with fixed fallback text so the ERROR property always
                // has a non-null value.
                value = errorMessage ?: "no error message"
            }
        )
    }


    fun buyExtraSurfError(errorMessage: String?) = fennerelEvent {
        addProviders(
                ProviderType.BLUE_CONIC
        )
        category = "Topups"
        label = "Buy topup"
        action = EventAction.ERROR
        properties = listOf(
            fennerelProperty {
                type = PropertyType.ERROR
                // Same shape as the builder above; only the null fallback text differs.
                value = errorMessage ?: "error buying topup"
            }
        )
    }

    fun buyExtraSurfSTEP_2_Select(topup: ExtraSurf) = fennerelEvent {
        addProviders(
                ProviderType.BLUE_CONIC
        )
        eventName = "begin_checkout"
        category = "Topups"
        label = "Buy topup"
        // This builder sets customAction rather than action, and tags the product with state
        // DETAIL.
        customAction = "Step 2 - Selected topup"
        properties = properties {
            add(
                    getProduct(
                            topup
                    ).addProductState(
                            ProductState.DETAIL
                    ).addProductList(
                            "Reactive Topups"
                    )
            )
        }
    }

    fun buyExtraSurfSTEP_3_BUY(topup: ExtraSurf) = fennerelEvent {
        addProviders(
                ProviderType.BLUE_CONIC
        )
        eventName = "checkout_progress"
        category = "Topups"
        label = "Buy topup"
        // Mirrors the step-2 builder, but uses event name "checkout_progress" and product state
        // CHECKOUT.
        customAction = "Step 3 - Tapped buy"
        properties = properties {
            add(
                    getProduct(
                            topup
                    ).addProductState(
                            ProductState.CHECKOUT
                    ).addProductList(
                            "Reactive Topups"
                    )
            )
        }
    }

    private fun getProduct(topup: ExtraSurf) = fennerelProduct {
        id = topup.id
        name = topup.name
        // The product category is the singular "Topup", unlike the event category "Topups".
        category = "Topup"
        price = topup.activationFee
    }
}
