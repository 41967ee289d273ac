package com.fennerel.analytics.models

/**
 * Price defaults to 0.0 and quantity to 1; every other field stays null until set.
 */
data class FennerelProduct(
    var id: String? = null,
    var name: String? = null,
    var category: String? = null,
    var price: Double = 0.0,
    var quantity: Int = 1,
    var transactionId: String? = null,
    var transactionRevenue: Double? = null,
    var productList: String? = null,
    var productState: ProductState? = null,
    var checkoutStep: Int? = null,
    var couponCode: String? = null
) {
}
