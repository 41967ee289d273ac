/*
 * Formats a Limit's amounts once, when the object is built, so reassigning limit later leaves
 * total and remaining unchanged.
 */
package com.fennerel.domain.api

import com.fennerel.domain.toStringFormat

class LimitItem(limit: Limit) {
    var limit: Limit = limit
    val total = limit.limit.toStringFormat()
    val remaining = this.limit.remaining.toStringFormat()
}
