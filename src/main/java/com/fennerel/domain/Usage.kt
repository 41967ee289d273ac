/*
 * Holds a subscriber's usage snapshot (currency, postpaid and prepaid info, per-category usages)
 * as a Parcelable, serializable data class, plus extension functions that derive display values
 * from it. Category lookups take the first UsageForCategory matching a UsageType and, for data,
 * the first quota matching a DataType, then wrap it in Surf. Postpaid helpers read only the first
 * extra charge and the next allowance period date through TimePeriod. Prepaid helpers format money
 * through amountFormat, and missing data falls back to null, an empty list, zero amounts or
 * DEFAULT_REMAINING_DAYS.
 */
package com.fennerel.domain

import android.os.Parcelable
import com.fennerel.commonCore.LangUtility
import com.fennerel.domain.extensions.amount
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Usage(
        val currency: String? = null,
        val usageInfoPostPaid: UsageInfoPostPaid? = null,
        val usageInfoPrePaid: UsageInfoPrePaid? = null,
        val usagesForCategory: List<UsageForCategory>? = null
) : Parcelable

/**
 * Builds a fresh UsageInfoPostPaid from the existing next period start date and the given charges;
 * if there was no postpaid info, that date is null.
 */
fun Usage.copyWith(
    extraCharges: List<ExtraCharge>
): Usage {
    val nextDate = this.usageInfoPostPaid?.nextDataAllowancePeriodStartDate
    return this.copy(usageInfoPostPaid = UsageInfoPostPaid(nextDate, extraCharges))
}

private const val ONE_HOUR_IN_MINS = 60

private fun String.toMinutes() = (this.toInt() / ONE_HOUR_IN_MINS).toString()

const val DEFAULT_VALUE = "0.0"

//Using these values to denote uninitialized int
const val DEFAULT_REMAINING_DAYS = -1

const val REMAINING_DAYS_IS_TODAY = 0

//region Usages

fun Usage.getUsageCategory(usageType: UsageType): UsageForCategory? =
    this.usagesForCategory?.firstOrNull { it.category == usageType }

fun Usage.getSurf(dataType: DataType): Surf? {
    val category =
        this.usagesForCategory?.firstOrNull { it.category == UsageType.DATA } ?: return null
    // Only the first quota with a matching source type counts; a DATA category without one gives
    // null.
    val quota = category.quotas?.firstOrNull { it.sourceType == dataType } ?: return null
    return Surf(quota)
}

fun Usage.getPlanSurf(): Surf? {
    val category =
        this.usagesForCategory?.firstOrNull { it.category == UsageType.DATA } ?: return null
    val quota = category.quotas?.firstOrNull { it.sourceType == DataType.PRICE_PLAN } ?: return null
    return Surf(quota)
}

fun Usage.getTotalSurf(): Surf? {
    val category =
        this.usagesForCategory?.firstOrNull { it.category == UsageType.DATA } ?: return null
    // Unlike getSurf, this wraps the whole DATA category rather than one quota.
    return Surf(category)
}

fun Usage.getRoaming(): Surf? {
    val category = this.usagesForCategory?.firstOrNull { it.category == UsageType.DATA_ROAMING_WEEK }
        ?: return null
    // The roaming expiry comes from the first quota only, and is null when there are no quotas.
    val expireDate = category.quotas?.firstOrNull()?.expireDate
    return Surf(category, expireDate)
}

fun Usage.getExtraCost(): String? {
    val total = usageInfoPostPaid?.extraCharges?.firstOrNull()?.total
    return total.amount()
}

fun Usage.getCostDetails(): List<CostDetail> {
    val costDetails = mutableListOf<CostDetail>()
    usageInfoPostPaid?.extraCharges?.firstOrNull()?.balanceDetailRows?.forEach {
        // A row whose amount gives null is shown as DEFAULT_VALUE, so the list keeps one entry per
        // row.
        costDetails.add(CostDetail(it.description, it.amount.amount() ?: DEFAULT_VALUE))
    }
    return costDetails
}

fun Usage.isUnlimited(): Boolean {
    // Without any category usages there is no DATA category, so the subscription is not unlimited.
    if (this.usagesForCategory == null) {
        this.getSurf(DataType.PRIO_TOPUP)
        return false
    }

    return this.usagesForCategory?.any { it.category == UsageType.DATA && it.limit == null }
        ?: false
}
//endregion

// region: Expiration date
fun Usage.getRemainingDays(): Int {
    val nextDate = usageInfoPostPaid?.nextDataAllowancePeriodStartDate
    if (nextDate != null) {
        val remainingDays = TimePeriod(nextDate).daysUntil
        // Past dates are clamped to zero: a daysUntil of -3 returns REMAINING_DAYS_IS_TODAY.
        return if (remainingDays >= REMAINING_DAYS_IS_TODAY) remainingDays else REMAINING_DAYS_IS_TODAY
    } else {
        return DEFAULT_REMAINING_DAYS
    }
}

fun Usage.getRemainingDaysUntilNextData(): Int {
    val nextDate = usageInfoPostPaid?.nextDataAllowancePeriodStartDate
    if (nextDate != null) {
        // Unlike getRemainingDays, the TimePeriod value is returned without clamping.
        return TimePeriod(nextDate).nextDataPeriodStartInDays
    } else {
        return DEFAULT_REMAINING_DAYS
    }
}
//endregion

//region Prepaid
fun Usage.getBalance(): String =
    amountFormat(usageInfoPrePaid?.remainingChargeMoneyAmount ?: BigDecimal.valueOf(0))

fun Usage.getBalanceExpirationDate(): String? =
    usageInfoPrePaid?.expireDate?.let { TimePeriod(it).getSimpleDate() }

fun Usage.getBalanceBonus(): String =
    amountFormat(usageInfoPrePaid?.bonusMoneyAmount ?: BigDecimal.valueOf(0))

/**
 * The "0.00" pattern gives exactly two decimals with a comma: 1234.5 becomes "1234,50".
 */
fun amountFormat(rawValue: BigDecimal): String {
    val symbols = DecimalFormatSymbols(LangUtility.swedishLocale)
    symbols.decimalSeparator = ','
    symbols.groupingSeparator = '.'

    val formatter = DecimalFormat("0.00", symbols)
    return formatter.format(rawValue)
}
//endregion
