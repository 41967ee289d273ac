package com.fennerel.app.views.login.ciam

/**
 * Consolidated list of possible results from CiamResultAndReason.result.
 */
enum class CiamResult {
    OK,
    CANCEL,
    /**
     * The ERROR_ entries name failure kinds; OK and CANCEL are the non-error outcomes.
     */
    ERROR_INIT,
    ERROR_VERIFY,
    ERROR_AGE_LIMIT,
    ERROR_NO_BANK_ID_APP,
    ERROR_INTERNAL_CIAM,
    ERROR_CANNOT_REACH_BACKEND,
    ERROR_PREMATURE_CLOSE,
    ERROR_CONTACT_CUSTOMER_SERVICES,
    UNKNOWN
}
