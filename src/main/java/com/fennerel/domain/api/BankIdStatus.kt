/*
 * Enumerates BankID status values, serialized through BankIdStatusSerializer; fromString maps a
 * name to its constant and falls back to UNKNOWN for any unrecognized string.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.BankIdStatusSerializer
import kotlinx.serialization.Serializable

@Serializable(BankIdStatusSerializer::class)
enum class BankIdStatus {
    ALREADY_IN_PROGRESS,
    CANCELLED,
    CERTIFICATE_ERR,
    CLIENT_ERR,
    EXPIRED_TRANSACTION,
    FAILURE,
    INTERNAL_ERROR,
    INVALID_PERSON_NUMBER,
    NO_CLIENT,
    NOT_INITIATED,
    OUTSTANDING_TRANSACTION,
    RETRY,
    START_FAILED,
    STARTED,
    USER_CANCEL,
    USER_SIGN,
    TIMEOUT,
    UNKNOWN;

    companion object {
        /**
         * Built once on first use; keys are the exact constant names, so matching is
         * case-sensitive.
         */
        private val lookup: Map<String, BankIdStatus> by lazy {
            values().associateBy { it.name }
        }

        fun fromString(s: String): BankIdStatus = lookup[s] ?: UNKNOWN
    }
}
