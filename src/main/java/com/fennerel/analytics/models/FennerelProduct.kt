/*
 * Describes a product for analytics tracking and offers a lambda builder plus chainable setters
 * that change and return the same instance.
 */
package com.fennerel.analytics.models

import java.util.UUID

/**
 * Omitted fields default to null, except price, which starts at 0.0, and quantity, which starts at
 * 1, both from the constants below.
 */
data class FennerelProduct(
    var id: String? = null,
    var name: String? = null,
    var category: String? = null,
    var price: Double = DEFAULT_PRICE,
    var quantity: Int = DEFAULT_QUANTITY,
    var transactionId: String? = null,
    var transactionRevenue: Double? = null,
    var productList: String? = null,
    var productState: ProductState? = null,
    var checkoutStep: Int? = null,
    var couponCode: String? = null
) {
}

const val DEFAULT_QUANTITY = 1

const val DEFAULT_PRICE = 0.0

/**
 * Being inline, the builder copies the lambda body into each call site instead of allocating a
 * function object.
 */
inline fun fennerelProduct(lambda: FennerelProduct.() -> kotlin.Unit): FennerelProduct {

    // Using FennerelProduct's constructor as starting point for the builder
    val item = FennerelProduct()
    lambda(item)
    return item

}

fun FennerelProduct.addTransactionID(id: String): FennerelProduct {
    transactionId = id
    return this
}

fun FennerelProduct.addTransactionRevenue(revenue: Double): FennerelProduct {
    transactionRevenue = revenue
    return this
}

fun FennerelProduct.addProductState(productState: ProductState): FennerelProduct {
    this.productState = productState
    return this
}

fun FennerelProduct.addProductList(list: String): FennerelProduct {
    this.productList = list
    return this
}

/**
 * Returns a new random UUID string on each call; it neither reads nor sets the receiver's
 * transactionId, so pass the result to addTransactionID to store it.
 */
fun FennerelProduct.randomTransactionId(): String = UUID.randomUUID().toString()
