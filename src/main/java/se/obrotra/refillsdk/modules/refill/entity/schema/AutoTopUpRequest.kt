/*
 * Carries an auto top-up request; nextTopupDate is formatted from nextTopup, which defaults to the
 * current time, once at construction.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import java.util.Date

import se.obrotra.refillsdk.common.Util

data class AutoTopUpRequest(
    val phoneNumber: String,
    val productReference: String,
    @Transient val nextTopup: Date = Date(),
    val topupAmount: Float?
) {
    internal val nextTopupDate: String = Util.getBackendDateString(nextTopup)
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var company: String
}
