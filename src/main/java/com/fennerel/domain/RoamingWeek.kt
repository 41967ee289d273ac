package com.fennerel.domain

class RoamingWeek(usageForCategory: UsageForCategory) {
    private val usageForCategory = usageForCategory

    // Computed once at construction; a missing quota list yields a date built from null
    val expireDate = TimePeriod(usageForCategory.quotas?.get(0)?.expireDate).simpleDate

    /**
     * Throws when quotas is null or empty; only the first quota is read.
     */
    fun getRemaining() = usageForCategory.quotas!!.get(0).remaining.toStringFormat()

    fun getLimit() = usageForCategory.quotas!!.get(0).limit.toStringFormat()
}
