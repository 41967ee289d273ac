/*
 * Plain JVM tests of the values derived from Usage. Each one builds a Usage from constructor
 * defaults plus the part under test. Where a property has a function or top-level twin, the test
 * checks that both give the same result. Data amounts are in bytes, and money is expected as
 * comma-decimal strings with two decimals.
 */
package com.fennerel.domain

import java.math.BigDecimal
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * What the usage screens read from a subscription's Usage: data left and total, whether the plan is
 * unlimited, days until new data, the prepaid balance and the extra costs.
 */
class UsageTest {

    /**
     * 2^30 = 1,073,741,824 bytes. Totals are expected in these units with one decimal, so 15 × gb
     * reads "15.0".
     */
    private val gb = BigDecimal(1L shl 30)

    /**
     * Builds a DATA category; passing a null limit models a plan without a cap.
     */
    private fun data(limit: BigDecimal?, remaining: BigDecimal?, vararg quotas: Quota) =
        UsageForCategory(category = UsageType.DATA, limit = limit, remaining = remaining, quotas = quotas.toList())

    @Test
    fun totalAndPlanSurfComeFromTheDataCategory() {
        // VOICE comes first, so values must be picked by category rather than by position. The
        // quota whose sourceType is PRICE_PLAN supplies planSurf.
        val usage = Usage(
            usagesForCategory = listOf(
                UsageForCategory(category = UsageType.VOICE, limit = BigDecimal.TEN),
                data(
                    gb.multiply(BigDecimal(15)), gb.multiply(BigDecimal("2.5")),
                    Quota(limit = gb.multiply(BigDecimal(12)), remaining = gb, sourceType = DataType.PRICE_PLAN),
                ),
            )
        )

        val total = usage.totalSurf!!
        assertEquals("15.0", total.totalString)
        assertEquals("2.5", total.remainingString)
        assertEquals("12.0", usage.planSurf!!.totalString)
        // The member getter and the top-level function must agree.
        assertEquals(usage.getTotalSurf()!!.totalString, getTotalSurf(usage)!!.totalString)
        assertFalse(usage.isUnlimited)

        // An empty Usage has no totalSurf, and a data category without a PRICE_PLAN quota has no
        // planSurf.
        assertNull(Usage().totalSurf)
        assertNull(Usage(usagesForCategory = listOf(data(gb, gb))).planSurf)
    }

    @Test
    fun unlimitedMeansADataCategoryWithoutLimit() {
        // Only a data category with a null limit counts as unlimited. A limited category, an empty
        // list and the default Usage all read false.
        assertTrue(Usage(usagesForCategory = listOf(data(null, null))).isUnlimited)
        assertFalse(Usage(usagesForCategory = listOf(data(gb, gb))).isUnlimited())
        assertFalse(Usage(usagesForCategory = emptyList()).isUnlimited())
        assertFalse(Usage().isUnlimited())
    }

    @Test
    fun daysUntilNewDataCountFromTodayAndUseMinusOneWithoutADate() {
        // A date three days ahead in UTC is expected to read 3, and a date two days back reads -2,
        // so the count can go negative.
        val inThreeDays = OffsetDateTime.now(ZoneOffset.UTC).plusDays(3)
        val usage = Usage(usageInfoPostPaid = UsageInfoPostPaid(nextDataAllowancePeriodStartDate = inThreeDays))
        assertEquals(3, usage.remainingDaysUntilNextData)

        val passed = Usage(usageInfoPostPaid = UsageInfoPostPaid(OffsetDateTime.now(ZoneOffset.UTC).minusDays(2)))
        assertEquals(-2, passed.getRemainingDaysUntilNextData())

        // Without a postpaid date, both counts fall back to DEFAULT_REMAINING_DAYS.
        assertEquals(DEFAULT_REMAINING_DAYS, Usage().remainingDaysUntilNextData)
        assertEquals(DEFAULT_REMAINING_DAYS, Usage().remainingDays)
    }

    @Test
    fun daysUntilNewDataOnTheDashboardCountPastAMonth() {
        val inFortyDays = OffsetDateTime.now(ZoneOffset.UTC).plusDays(40)
        // The dashboard count is not capped at a month, so 40 days ahead reads 40.
        assertEquals(40, Usage(usageInfoPostPaid = UsageInfoPostPaid(nextDataAllowancePeriodStartDate = inFortyDays)).remainingDays)
    }

    @Test
    fun prepaidBalanceAndPostpaidExtraCostsAreFormattedInKronor() {
        val prepaid = Usage(usageInfoPrePaid = UsageInfoPrePaid(remainingChargeMoneyAmount = BigDecimal("1234.5"), bonusMoneyAmount = BigDecimal("10")))
        // 1234.5 is expected as "1234,50": a comma decimal, two places and no thousands separator.
        // A default Usage gives "0,00" rather than null.
        assertEquals("1234,50", prepaid.balance)
        assertEquals("10,00", getBalanceBonus(prepaid))
        assertEquals("0,00", Usage().getBalance())

        val charges = listOf(
            ExtraCharge(
                BigDecimal("149.9"),
                listOf(BalanceDetailRow(BigDecimal("100"), "Roaming"), BalanceDetailRow(BigDecimal("49.9"), "Sms"))
            )
        )
        val postpaid = Usage(usageInfoPostPaid = UsageInfoPostPaid(null, charges))
        // The total is the ExtraCharge's own amount, so 149.9 gives "149,90". Each detail row
        // keeps its name beside its formatted amount, and without postpaid info the cost is null.
        assertEquals("149,90", postpaid.extraCost)
        assertEquals(listOf("Roaming" to "100,00", "Sms" to "49,90"), postpaid.costDetails.map { it.name to it.value })
        assertNull(Usage().extraCost)
    }

    @Test
    fun newExtraChargesKeepTheNextDataDate() {
        val next = OffsetDateTime.now(ZoneOffset.UTC).plusDays(5)
        val usage = Usage(usageInfoPostPaid = UsageInfoPostPaid(next, null))
        val charges = listOf(ExtraCharge(BigDecimal.ONE, emptyList()))

        // copyWith replaces only the extra charges and keeps the next data date.
        val updated = usage.copyWith(charges)
        assertEquals(next, updated.usageInfoPostPaid!!.nextDataAllowancePeriodStartDate)
        assertEquals(charges, updated.usageInfoPostPaid!!.extraCharges)
    }
}
