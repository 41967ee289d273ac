/*
 * Serializable record of one bucket's limits and used counts, with the raw type code and
 * expiration string turned into typed values by computed properties.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import java.util.Date
import kotlinx.serialization.Serializable
import se.obrotra.refillsdk.common.Util

@Serializable
data class Bucket(

    val id: String,

    internal val expirationDate: String?,

    val maxNumberOfKB: Long,

    val maxNumberOfMinutes: Int,

    val maxNumberOfMMS: Int,

    val maxNumberOfSMS: Int,

    val name: String?,

    val noOfCalls: Long,

    val noOfKb: Long,

    val noOfMinutes: Int,

    val noOfMms: Int,

    val noOfSms: Int,

    val order: Long,

    internal val type: Int

) {

    /**
     * Codes matching no BucketType value, such as 9, fall back to UNKNOWN.
     */
    val bucketType: BucketType
        get() = BucketType.values().firstOrNull { it.value == type } ?: BucketType.UNKNOWN

    /**
     * Parsed again from the backend string on each access.
     */
    val expirationDateAt: Date?
        get() = Util.getDateFromBackendString(expirationDate)

}
