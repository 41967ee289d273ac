/*
 * Lists payment states and turns their exact constant names back into values, with UNKNOWN for
 * anything else.
 */
package com.fennerel.domain

enum class PaymentStatus {
    FULLY_PAID,
    PARTLY_PAID,
    DEPRECATION,
    PAYMENT_INJUNCTION,
    AMORTIZATION_SCHEDULE,
    NOT_PAID_OK,
    NOT_PAID_LATE,
    MISSING_INFORMATION,
    CONTACT_SERGEL,
    CONTACT_SERGEL2,
    CONTACT_US,
    INSTALLMENT_PLAN,
    DUE_DATE_DEFFERED,
    PROMISE_TO_PAY,
    NO_PAYMENT,
    PAYMENT_UNKNOWN,
    CREDIT_INVOICE_PAID,
    CREDIT_INVOICE_UNPAID,
    UNKNOWN;

    companion object {
        /**
         * Built once, on first use, and maps each constant's name to that constant.
         */
        private val lookup by lazy {
            values().associateBy { it.name }
        }

        /**
         * Input in other casing, or unknown, returns UNKNOWN.
         */
        fun fromString(s: String) = lookup[s] ?: UNKNOWN
    }
}
