/*
 * Collects the products of a group tree by walking child groups recursively and ordering the
 * combined result.
 */
@file:JvmName("GroupItemKt")

package com.fennerel.domain.prepaid_topups

fun GroupItem.getProducts(): List<ProductItem> {
  val products = mutableListOf<ProductItem>()
  this.products?.let { products.addAll(it) }
  this.groups?.let { products.addAll(it.getProducts()) }
  return products.order()
}

fun List<GroupItem>.getProducts(): List<ProductItem> {
  val products = mutableListOf<ProductItem>()
  this.forEach { groupItem ->
    groupItem.products?.let { products.addAll(it) }
    groupItem.groups?.let { products.addAll(it.getProducts()) }
  }
  return products.order()
}

/**
 * sortedBy is stable and places null orders first, so orders 2, null, 1 become null, 1, 2.
 */
fun List<GroupItem>.order(): List<GroupItem> = this.sortedBy { it.order }
