/*
 * Adds formatted total and current values for a Limit, plus id-based lookups in a list of them.
 */
package com.fennerel.domain.api

import com.fennerel.domain.toStringFormat

val Limit.total get() = limit.toStringFormat()
val Limit.current get() = remaining.toStringFormat()
fun List<Limit>.getLimitOrNull(subscriptionID: String): Limit? = find { it.id == subscriptionID }
fun List<Limit>.requireLimit(subscriptionID: String): Limit {
  // Throws NoSuchElementException when no id matches.
  return first { it.id == subscriptionID }
}
