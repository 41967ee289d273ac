/*
 * Holds the figures for a data allowance. Both secondary constructors feed raw totals, remaining
 * amounts and a simplified expiry date into the primary constructor, which keeps truncated
 * integers and formatted strings side by side.
 */
package com.fennerel.domain

import java.math.BigDecimal
import java.time.OffsetDateTime

class Surf {
    val remainingRoundedInt: Int
    val totalRoundedInt: Int
    val remainingString: String
    val totalString: String
    val remaining: BigDecimal?
    val expireDate: String?

    constructor(total: BigDecimal?, remaining: BigDecimal?, expireDate: String? = null) {
        // toInt drops the fraction, so 2.9 becomes 2, and a null amount becomes 0.
        this.remainingRoundedInt = remaining?.toInt() ?: 0
        this.totalRoundedInt = total?.toInt() ?: 0
        this.remainingString = remaining.toStringFormat()
        this.totalString = total.toStringFormat()
        this.remaining = remaining
        this.expireDate = expireDate
    }

    constructor(quota: Quota) : this(quota.limit, quota.remaining, TimePeriod(quota.expireDate).simpleDate)

    /**
     * A null expiry date leaves expireDate null.
     */
    constructor(usageForCategory: UsageForCategory, expireDate: OffsetDateTime? = null) : this(usageForCategory.limit, usageForCategory.remaining, expireDate?.let { TimePeriod(it).simpleDate })

}
