package com.fennerel.domain.api

import com.fennerel.domain.toStringFormat

val Limit.total get() = toStringFormat(limit)
val Limit.current get() = toStringFormat(remaining)
fun List<Limit>.getLimitOrNull(subscriptionID: String): Limit? = find { it.id == subscriptionID }
fun List<Limit>.requireLimit(subscriptionID: String): Limit {
  // Throws NoSuchElementException when no limit has this id; getLimitOrNull returns null instead.
  return first { it.id == subscriptionID }
}
