/*
 * Holds a catalog's id and title and its top-level group tree, all nullable.
 */
package com.fennerel.domain.prepaid_topups

data class CatalogItem(
  val id: String?,
  val title: String?,
  val rootGroups: List<GroupItem>?
)
