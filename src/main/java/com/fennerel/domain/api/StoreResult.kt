/*
 * Pairs a store id with the product groups found for it.
 */
package com.fennerel.domain.api

data class StoreResult(val id: String, val groups: List<ProductGroup>)
