/*
 * Turns a Usage into display values. The init block walks its categories and data quotas once and
 * stores formatted remaining and limit text, while the other properties are recomputed from the
 * same Usage on each read. Money goes through amountFormat, which gives two decimals with a comma
 * separator.
 */
package com.fennerel.domain

import com.fennerel.commonCore.LangUtility
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

// Seconds per minute, used to convert voice usage
@Deprecated("use Usage extensions instead")
private const val MIN = 60

/**
 * This class is deprecated, please use [Usage] instead. See extension functions on [Usage].
 */
@Deprecated("use Usage extensions instead")
open class UsageItem(val usage: Usage, val subscriptionId: String = "") {
    /**
     * These starting values stay when no matching category or quota exists, so absent data reads
     * as "0.0" rather than null.
     */
    var total = "0.0"
        private set
    var limit = "0.0"
        private set
    var suscription = "0.0"
        private set
    var subscriptionLimit: String = ""
        private set
    var rollover = "0.0"
        private set
    var rolloverLimit: String? = ""
        private set
    var topup = "0.0"
        private set
    var topupLimit: String? = ""
        private set
    var voice: String? = null
        private set
    var sms: String? = null
        private set
    var surfLeft = false
        private set

    init {
        val items = usage.usagesForCategory
        if (items != null) {
            // Entries are applied in list order, so a repeated category overwrites the values
            // stored for the earlier one.
            for (usageItem: UsageForCategory in items) {
                when (usageItem.category) {
                    UsageType.DATA -> {
                        total = usageItem.remaining.toStringFormat()
                        limit = usageItem.limit.toStringFormat()

                        val itemsQuota: List<Quota>? = usageItem.quotas
                        if (itemsQuota != null) {
                            // PRICE_PLAN and any unlisted source type write the same subscription
                            // fields, so the last such quota in the list wins.
                            for (quotaItem: Quota in itemsQuota) {
                                when (quotaItem.sourceType) {
                                    DataType.ROLLOVER -> {
                                        rollover = quotaItem.remaining.toStringFormat()
                                        rolloverLimit = quotaItem.limit.toStringFormat()
                                    }

                                    DataType.TOPUP -> {
                                        topup = quotaItem.remaining.toStringFormat()
                                        topupLimit = quotaItem.limit.toStringFormat()
                                    }

                                    DataType.PRICE_PLAN -> {
                                        suscription = quotaItem.remaining.toStringFormat()
                                        subscriptionLimit = quotaItem.limit.toStringFormat()
                                    }
                                    else -> {
                                        suscription = quotaItem.remaining.toStringFormat()
                                        subscriptionLimit = quotaItem.limit.toStringFormat()
                                        surfLeft = true
                                    }
                                }
                            }
                        }
                    }

                    UsageType.VOICE -> usageItem.used?.let {
                        // Used voice time is treated as seconds and cut to whole minutes by
                        // integer division, e.g. 125 becomes "2".
                        voice = (it.toInt().div(MIN)).toString()
                    }

                    UsageType.SMSMMS -> sms = usageItem.used.toString()
                    else -> {}
                }
            }
        }
    }

    val costDetails: List<CostDetail>
        get() {
            val list = mutableListOf<CostDetail>()
            val items = usage.usageInfoPostPaid?.extraCharges
            if (!items.isNullOrEmpty()) {
                // Only the first extra-charge entry is read, and a new list is built on each
                // access.
                items[0].balanceDetailRows.forEach {
                    list.add(CostDetail(it.description, amountFormat(it.amount)))
                }
            }

            return list
        }

    /**
     * Returns -1 when there is no post-paid info or no next period start date.
     */
    val remainingDays: Int
        get() = usage.usageInfoPostPaid?.nextDataAllowancePeriodStartDate?.let {
            TimePeriod(it).daysUntil
        } ?: -1

    val cost: String
        get() {
            val items = usage.usageInfoPostPaid?.extraCharges
            if (!items.isNullOrEmpty()) {
                // Uses the same first extra-charge entry as costDetails; with none, the fixed text
                // "0.00" is returned without going through amountFormat.
                return amountFormat(items[0].total)
            }
            return "0.00"
        }


    /**
     * True only when some DATA category has no limit at all; false when the category list is
     * missing.
     */
    val isUnlimited: Boolean
        get() = usage.usagesForCategory?.any { it.category == UsageType.DATA && it.limit == null }
            ?: false

    protected fun amountFormat(rawValue: BigDecimal): String {
        // The pattern has no grouping, so the grouping separator never shows; default half-even
        // rounding turns 1234.5 into "1234,50" and 2.345 into "2,34".
        val format = DecimalFormat(
            "0.00", DecimalFormatSymbols(LangUtility.swedishLocale).apply {
                decimalSeparator = ','
                groupingSeparator = '.'
            }
        )
        return format.format(rawValue)
    }


    val isRoamingWeek: Boolean
        get() = this.roamingWeek != null


    /**
     * Wraps the first DATA_ROAMING_WEEK category found in a new RoamingWeek on each read; null
     * when none exists.
     */
    val roamingWeek: RoamingWeek?
        get() = usage.usagesForCategory?.find { it.category == UsageType.DATA_ROAMING_WEEK }
            ?.let { roamingWeek -> RoamingWeek(roamingWeek) }
}
