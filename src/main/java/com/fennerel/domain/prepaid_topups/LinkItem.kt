/*
 * Pairs a link title and an integer icon with a LinkKey.
 */
package com.fennerel.domain.prepaid_topups

import com.fennerel.domain.LinkKey

data class LinkItem(
  val title: String,
  val icon: Int,
  val linkKey: LinkKey
)
