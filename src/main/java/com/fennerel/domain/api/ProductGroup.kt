/*
 * Groups a list of Product items under a shared title, description and image URL.
 */
package com.fennerel.domain.api

data class ProductGroup(
    val title: String,
    val description: String,
    val imageUrl: String,
    val products: List<Product>
)
