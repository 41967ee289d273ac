/*
 * Maps integer bucket type codes to named kinds, looked up by Bucket.bucketType.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

enum class BucketType(val value: Int) {

    UNKNOWN(0),

    COMBO(1),

    DATA(2),

    SMS(3),

    VOICE(4),

    MMS(5),

    MONEY(6)

}
