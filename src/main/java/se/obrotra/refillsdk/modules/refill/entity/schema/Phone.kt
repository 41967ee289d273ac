/*
 * Holds one serialized phone entry with its balance, points and top-up data, and turns raw integer
 * codes and backend date strings into enum and Date values each time they are read. Internal list,
 * limit and flag fields are exposed through getter functions under auto top-up and top-up names.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import kotlinx.serialization.Serializable
import se.obrotra.refillsdk.common.Util
import java.util.Date

@Serializable
data class Phone(
    val id: String,
    val phoneNumber: String,
    val alias: String?,
    val order: Int,
    val primary: Boolean,
    internal val mobileTypeValue: Int,
    internal val orders: List<TopUp>?,
    internal val maxSubscriptions: Int,
    internal val subscriptionAllowed: Boolean,
    internal val subscriptions: List<AutoTopUp>?,
    val buckets: List<Bucket>?,
    val balanceAmount: Double,
    internal val balanceStatus: Int? = null,
    val pointsBalance: Int,
    val nextExpiringPointsAmount: Int,
    val nextExpiringPointsTime: String?,
    internal val accountExpirationDate: String?,
    internal val expirationDate: String?
) {
    val mobileType: MobileType
        get() {
            // An unmatched mobileTypeValue resolves to UNKNOWN instead of throwing.
            return MobileType.values().firstOrNull { it.value == mobileTypeValue } ?: MobileType.UNKNOWN
        }

    val balanceStatusValue: BalanceStatus
        get() {
            // An unmatched balanceStatus resolves to UNKNOWN, including null when no constant's
            // value is null.
            return BalanceStatus.values().firstOrNull{ it.value == balanceStatus } ?: BalanceStatus.UNKNOWN
        }

    val accountExpirationDateAt: Date?
        get() = accountExpirationDate?.let { Util.getDateFromBackendString(it) }

    val expirationDateAt: Date?
        get() = expirationDate?.let { Util.getDateFromBackendString(it) }

    fun getAutoTopUpAllowed(): Boolean {
        return subscriptionAllowed
    }

    fun getAutoTopUps(): List<AutoTopUp>? {
        return subscriptions
    }

    fun getMaxAutoTopUps(): Int {
        return maxSubscriptions
    }

    fun getTopUps(): List<TopUp>? {
        return orders
    }
}
