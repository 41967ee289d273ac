/*
 * Lists the collection states an account can be in and maps a state name back to its constant.
 */
package com.fennerel.domain

enum class CollectionStatus {
    NOT_MARKED_FOR_COLLECTION,
    ON_ITS_WAY_TO_COLLECTION,
    MARKED_FOR_COLLECTION,
    AMORTIZATION_SCHEDULE,
    CUSTOMER_INSOLVENT,
    FRIENDLY_REMINDER,
    REMINDER_LETTER,
    TRANSFER_TO_COLLECTION,
    SUSPENSION_CLOSING_THE_LINES,
    DEACTIVATION_CONTRACT_TERMINATION,
    UNKNOWN;

    companion object {
        private val lookup by lazy {
            values().associateBy(CollectionStatus::name)
        }
        /**
         * Matches the constant name exactly, so a lowercase spelling or any other unknown text
         * gives UNKNOWN.
         */
        fun fromString(s: String): CollectionStatus =
            lookup[s]
                ?: UNKNOWN

    }

}
