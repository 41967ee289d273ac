/*
 * Turns shop prices and commitment periods into display strings in kr, with localized text from
 * StringsRepository, and builds the cost breakdown rows for the checkout screen. Amounts are
 * always taken from the rounded price fields. priceStrikeThrough picks which price to show.
 * requiredBreakdownItems and optionalBreakdownItems together make the full breakdown list.
 */
package com.fennerel.app.views.home.shop.vas

import com.fennerel.app.v2.R
import com.fennerel.domain.TimeDurationUnit
import com.fennerel.domain.api.store.CommitmentTime
import com.fennerel.domain.api.store.MonthlyPrice
import com.fennerel.domain.api.store.OneTimePrice
import com.fennerel.domain.api.store.ShopPrice
import com.fennerel.domain.api.store.discountedRounded
import com.fennerel.domain.api.store.hasMonthlyPrice
import com.fennerel.domain.api.store.isDiscounted
import com.fennerel.domain.api.store.regularRounded
import com.fennerel.repository.StringsRepository

/**
 * Passed as the offering id to both the checkout request and the order request.
 */
const val vasOfferingId = "VAS_MittFennerel"

fun MonthlyPrice.regularString(stringsRepository: StringsRepository) =
    "$regularRounded kr/${stringsRepository.getString(R.string.unit_month_abbrev)}"

/**
 * Returns null when there is no discountTime. Periods of 1–3 months have their own strings, and
 * any other count is formatted into the general one, e.g. 6 gives the many-months string with 6.
 */
fun MonthlyPrice.campaignString(stringsRepository: StringsRepository) = discountTime?.let { discountTime ->
    "$discountedRounded " + when (discountTime) {
        1 -> stringsRepository.getString(R.string.vas_shop_product_list_campaign_1_month)
        2 -> stringsRepository.getString(R.string.vas_shop_product_list_campaign_2_months)
        3 -> stringsRepository.getString(R.string.vas_shop_product_list_campaign_3_months)
        else -> stringsRepository.getString(R.string.vas_shop_product_list_campaign_many_months, discountTime)
    }
}

fun OneTimePrice.regularString() = "$regularRounded kr"

/**
 * Returns null when the price has no discounted amount.
 */
fun OneTimePrice.campaignString() = discountedRounded?.let { "$it kr" }

fun CommitmentTime.displayString(repo: StringsRepository): String {
    // Any length other than 1, including 0, takes the plural unit, e.g. 2 weeks but 1 week.
    val longTimeUnit = length != 1
    val unitString = repo.getString(
        when (unit) {
            TimeDurationUnit.UNKNOWN -> -1
            TimeDurationUnit.DAYS -> if (longTimeUnit) R.string.unit_days else R.string.unit_day
            TimeDurationUnit.WEEKS -> if (longTimeUnit) R.string.unit_weeks else R.string.unit_week
            TimeDurationUnit.MONTHS -> if (longTimeUnit) R.string.unit_months else R.string.unit_month
            TimeDurationUnit.YEARS -> if (longTimeUnit) R.string.unit_years else R.string.unit_year
        }
    )
    return "$length $unitString"
}

// Returns the struck-through original price (only when discounted) and the price to show.
fun priceStrikeThrough(price: ShopPrice, stringsRepository: StringsRepository): Pair<String?, String?> {
    var strikeThroughPrice: String? = null
    // Monthly is checked first, so a product with both a monthly and a one-time price shows only
    // the monthly one. When neither is above 0, both results are null.
    val displayPrice = when {
        price.monthly.regular > 0 -> {
            val regularPrice = price.monthly.regularString(stringsRepository)
            if (price.monthly.isDiscounted()) {
                // A monthly strike-through is wrapped in the campaign subtitle string, while a
                // one-time one is the plain regular string.
                strikeThroughPrice = stringsRepository.getString(R.string.shop_tvpackages_campaign_subtitle_android, regularPrice)
                // This can be null when there is no discountTime, leaving a strike-through with no
                // display price.
                price.monthly.campaignString(stringsRepository)
            } else {
                regularPrice
            }
        }
        price.oneTime.regular > 0 -> {
            val regularPrice = price.oneTime.regularString()
            if (price.oneTime.isDiscounted) {
                strikeThroughPrice = regularPrice
                price.oneTime.campaignString()
            } else {
                regularPrice
            }
        }
        else -> null
    }

    return Pair(strikeThroughPrice, displayPrice)
}

fun requiredBreakdownItems(
    stringsRepository: StringsRepository,
    price: ShopPrice,
    minimumTotalCost: Int?
): List<CostBreakdown> {
    // A discounted one-time price wins over the regular one, e.g. regular 500 and discounted 300
    // gives "300 kr". This row is added even when the cost is 0.
    val oneTimeCost = price.oneTime.discountedRounded ?: price.oneTime.regularRounded
    return mutableListOf<CostBreakdown>().apply {
        add(CostBreakdown(stringsRepository.getString(R.string.vas_shop_product_details_costs_one_time), "$oneTimeCost kr"))
        // The minimum-cost row appears only when the checkout response supplies a value.
        minimumTotalCost?.let { minCost ->
            add(CostBreakdown(stringsRepository.getString(R.string.vas_shop_product_details_costs_minimum), "$minCost kr"))
        }
    }
}

fun optionalBreakdownItems(
    stringsRepository: StringsRepository,
    price: ShopPrice
): List<CostBreakdown> = mutableListOf<CostBreakdown>().apply {
    // When there is no monthly price, the list stays empty.
    price.monthly.takeIf { price.hasMonthlyPrice }?.let { monthly ->
        val kr = "kr/${stringsRepository.getString(R.string.unit_month_abbrev)}"

        if (monthly.isDiscounted()) {
            // Assumes that isDiscounted implies a non-null discountedRounded. If it is null, the
            // !! throws a NullPointerException.
            val discountedRounded = monthly.discountedRounded!!
            // A discount without a discountTime adds no discount row, and the regular row then
            // starts at month 1.
            monthly.discountTime?.let { discountTime ->
                if (discountTime == 1) {
                    // The single-month row shows plain "kr" with no per-month unit, unlike the
                    // range row below.
                    add(
                        CostBreakdown(
                            stringsRepository.getString(
                                R.string.vas_shop_product_details_costs_single_month,
                                discountTime
                            ),
                            "$discountedRounded kr"
                        )
                    )
                } else {
                    // Covers months 1 to discountTime at the discounted price, e.g. discountTime 3
                    // gives months 1–3.
                    add(
                        CostBreakdown(
                            stringsRepository.getString(
                                R.string.vas_shop_product_details_costs_from_month_to_other_month,
                                1,
                                discountTime
                            ),
                            "$discountedRounded $kr"
                        )
                    )
                }
            }
        }
        // Always added. The regular price starts the month after the discount ends, e.g.
        // discountTime 3 gives month 4, or month 1 with no discountTime.
        add(
            CostBreakdown(
                stringsRepository.getString(
                    R.string.vas_shop_product_details_costs_from_month_to_eternity,
                    monthly.discountTime?.let { 1 + it } ?: 1
                ),
                "${monthly.regularRounded} $kr"
            )
        )
    }
}
