/*
 * Lists validation kinds, each carrying a string identical to its constant name.
 */
package com.fennerel.domain.api

enum class ValidationType(val value: String) {
    MSISDN("MSISDN"),
    EMAIL("EMAIL"),
    BANK_CLEARING("BANK_CLEARING"),
    BANK_ACCOUNT("BANK_ACCOUNT"),
    PREPAID_MSISDN("PREPAID_MSISDN")
}
