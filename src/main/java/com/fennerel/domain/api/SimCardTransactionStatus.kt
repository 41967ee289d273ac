/*
 * States a SIM card transaction can report, serialized by constant name.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
enum class SimCardTransactionStatus {
    LOCKING, UNLOCKING, UNKNOWN
}
