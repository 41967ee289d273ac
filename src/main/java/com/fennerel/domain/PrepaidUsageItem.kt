/*
 * Adds prepaid balance and bonus text to a usage item, with both amounts formatted through
 * amountFormat.
 */
package com.fennerel.domain

import java.math.BigDecimal

class PrepaidUsageItem(usage: Usage, subscriptionId: String = "") : UsageItem(usage, subscriptionId) {
    /**
     * Missing prepaid info, or a missing amount within it, is shown as zero.
     */
    private val usageInfoPrePaid: UsageInfoPrePaid = usage.usageInfoPrePaid
            ?: UsageInfoPrePaid(BigDecimal.ZERO, BigDecimal.ZERO)

    val balance: String = amountFormat(usageInfoPrePaid.remainingChargeMoneyAmount ?: BigDecimal.valueOf(0L))
    val bonus: String = amountFormat(usageInfoPrePaid.bonusMoneyAmount ?: BigDecimal.valueOf(0L))
}
