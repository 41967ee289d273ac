/*
 * Builds the analytics events for the VAS shop funnel: choosing a group, viewing a product,
 * tapping buy, and purchase success or failure. Each builder fills a fennerelEvent with the fixed
 * VAS category and a label made from the group title, or from the group and product titles. The
 * product steps attach a product record and a PRODUCT_OFFER property holding the product title.
 * Every product price goes through getProductPrice, and the success event also builds a coupon
 * code from the product's price data.
 */
package com.fennerel.analytics.events.shop.vas

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.ProductState
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.randomTransactionId
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProduct
import com.fennerel.analytics.models.fennerelProperty
import com.fennerel.domain.api.store.ShopPrice
import com.fennerel.domain.api.store.VasShopGroup
import com.fennerel.domain.api.store.VasShopProduct
import com.fennerel.domain.api.store.discountedRounded
import com.fennerel.domain.api.store.hasMonthlyPrice

object VasShopEvents {

    private const val ACTION_LIST_SHOP = "Shop"
    private const val CATEGORY = "VAS"

    /**
     * Screen name for a group, e.g. a group titled "Boost" gives "Shop - VAS Boost".
     */
    fun screen(group: VasShopGroup) = "Shop - VAS ${group.title}"

    fun vasSelectedGroup(group: VasShopGroup) = fennerelEvent {
        eventName = "select_item"
        label = group.title
        action = EventAction.INITIATED
        category = CATEGORY
    }

    fun vasSelectedProduct(
        group: VasShopGroup,
        product: VasShopProduct
    ) = fennerelEvent {
        eventName = "view_item"
        label = "${group.title} - ${product.title}"
        customAction = "Step 2 - Selected product"
        category = CATEGORY
        properties = listOf(
            fennerelProduct {
                this.id = product.id
                this.name = product.title
                this.category = CATEGORY
                // Uses the monthly regular price when the product has one, otherwise the one-time
                // regular price; discounts are not applied here.
                this.price = getProductPrice(product.price)
                this.productState = ProductState.ADD
                this.productList = ACTION_LIST_SHOP
            },
            fennerelProperty {
                this.type = PropertyType.PRODUCT_OFFER
                this.value = product.title
            }
        )
    }

    fun vasPurchaseInitiated(
        group: VasShopGroup,
        product: VasShopProduct
    ) = fennerelEvent {
        eventName = "begin_checkout"
        label = "${group.title} - ${product.title}"
        customAction = "Step 3 - Tapped buy"
        category = CATEGORY
        properties = listOf(
            fennerelProduct {
                this.id = product.id
                this.name = product.title
                this.category = CATEGORY
                this.price = getProductPrice(product.price)
                this.checkoutStep = 1
                this.productState = ProductState.CHECKOUT
                this.productList = ACTION_LIST_SHOP
            },
            fennerelProperty {
                this.type = PropertyType.PRODUCT_OFFER
                this.value = product.title
            }
        )
    }

    fun vasPurchaseSuccess(
        group: VasShopGroup,
        product: VasShopProduct
    ) = fennerelEvent {
        eventName = "purchase"
        label = "${group.title} - ${product.title}"
        action = EventAction.COMPLETED
        category = CATEGORY
        properties = listOf(
            fennerelProduct {
                this.id = product.id
                this.name = product.title
                this.category = CATEGORY
                this.price = getProductPrice(product.price)
                // Each call asks randomTransactionId for a new id, so two success events for the
                // same product carry different ids.
                this.transactionId = randomTransactionId()
                this.couponCode = getCouponCode(product)
                // Revenue is the same undiscounted price as the price field, not the discounted
                // amount.
                this.transactionRevenue = getProductPrice(product.price)
                this.productState = ProductState.PURCHASE
                this.productList = ACTION_LIST_SHOP
            },
            fennerelProperty {
                this.type = PropertyType.PRODUCT_OFFER
                this.value = product.title
            }
        )
    }

    /**
     * Maps the HTTP code to a message, e.g. 503 gives "Code: 503" and null gives "Unknown error",
     * then calls the string overload. The event name is set in apply after that builder returns,
     * so only this overload sends "ecommerce_funnel_fail".
     */
    fun vasPurchaseError(
        group: VasShopGroup,
        product: VasShopProduct,
        httpErrorCode: Int?
    ): FennerelEvent = vasPurchaseError(
        group = group,
        product = product,
        errorMessage = httpErrorCode?.let { "Code: $it" } ?: "Unknown error"
    ).apply {
        this.eventName = "ecommerce_funnel_fail"
    }


    /**
     * Sets no eventName, so callers of this overload get whatever event name fennerelEvent leaves
     * by default.
     */
    fun vasPurchaseError(
        group: VasShopGroup,
        product: VasShopProduct,
        errorMessage: String
    ) = fennerelEvent {
        label = "${group.title} - ${product.title}"
        action = EventAction.ERROR
        category = CATEGORY
        properties = listOf(
            fennerelProperty {
                this.type = PropertyType.ERROR
                this.value = errorMessage // Error message/code or something that identifies what happened for determination
            }
        )
    }

    /**
     * Joins the title with price markers. For example, title "Boost", one-time regular rounded 10,
     * no monthly discount, one-time discounted 8 and discountTime 3 give "Boost_OT10_DC8_DCT3".
     */
    fun getCouponCode(product: VasShopProduct) = buildString {
        val payMonthlyData = product.price.monthly
        append(product.title)

        append("_OT${product.price.oneTime.regularRounded}")
        // The monthly discounted price wins, then the one-time discounted price, and 0 is written
        // when neither exists.
        append("_DC${payMonthlyData.discountedRounded ?: product.price.oneTime.discountedRounded ?: 0}")
        // The _DCT part is left out when discountTime is null, zero or negative.
        payMonthlyData.discountTime?.let { if (it > 0) "_DCT$it" else null }?.let { append(it) }
    }

    internal fun getProductPrice(price: ShopPrice) =
        if (price.hasMonthlyPrice) price.monthly.regular else price.oneTime.regular

}
