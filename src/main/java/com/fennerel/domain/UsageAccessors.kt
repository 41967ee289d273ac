@file:JvmName("UsageAccessorsKt")

package com.fennerel.domain

// The Usage extensions of Usage.kt in the other forms their callers use: as properties and called
// with the usage as argument.

val Usage.planSurf: Surf? get() = getPlanSurf()
val Usage.totalSurf: Surf? get() = getTotalSurf()
val Usage.roaming: Surf? get() = getRoaming()
val Usage.extraCost: String? get() = getExtraCost()
val Usage.costDetails: List<CostDetail> get() = getCostDetails()
val Usage.remainingDays: Int get() = getRemainingDays()
val Usage.remainingDaysUntilNextData: Int get() = getRemainingDaysUntilNextData()
val Usage.balance: String get() = getBalance()
val Usage.isUnlimited: Boolean @JvmName("isUnlimitedValue") get() = isUnlimited()

@JvmName("totalSurfOf") fun getTotalSurf(usage: Usage): Surf? = usage.getTotalSurf()
@JvmName("balanceOf") fun getBalance(usage: Usage): String = usage.getBalance()
@JvmName("balanceBonusOf") fun getBalanceBonus(usage: Usage): String = usage.getBalanceBonus()
