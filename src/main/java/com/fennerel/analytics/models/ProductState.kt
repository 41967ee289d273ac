/*
 * Names the product stages a FennerelProduct can be tagged with.
 */
package com.fennerel.analytics.models

enum class ProductState {
    DETAIL,
    CHECKOUT,
    PURCHASE,
    ADD
}
