/*
 * Turns the codes reported by an eSIM download into readable labels for messages or logs. Each
 * function is a stand-alone lookup with no shared state, so they can be called in any order. Any
 * input that no branch matches falls through to a label that embeds the raw code, so no input
 * throws and the original value is never lost. The result-code, operation and reason mappings take
 * an Int, while the two SM-DX mappings take the code as a String because those codes are dotted
 * paths.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

/**
 * Maps the overall download result number to a label, for example 2 gives "RESULT_ERROR" and 5
 * gives "UNKNOWN ERROR (5)". The fallback wraps the number in parentheses, unlike the detail
 * mappings below, so any code that parses these labels must handle both formats.
 */
fun downloadEsimResultCodeToString(code: Int): String {
    return when (code) {
        0 -> "RESULT_OK"
        1 -> "RESULT_RESOLVABLE_ERROR"
        2 -> "RESULT_ERROR"
        else -> "UNKNOWN ERROR ($code)"
    }
}

/**
 * Matching compares exact strings and parses nothing, so "3.1" and "3.10" are separate keys, and
 * an input such as "03" or "3.1 " falls to the unknown branch. A parent code and its subcodes are
 * separate entries, so a subcode with no entry is not mapped to its parent's label. For example,
 * "3.2" returns "UNKNOWN CODE: 3.2" rather than the label for "3".
 */
fun downloadEsim_SMDX_Error_Operation_Codes(code: String): String {
    return when (code) {
        "1" -> "Access Error"
        "2" -> "Format Error"
        "3" -> "Conditions of Use Not Satisfied"
        "4" -> "Processing Error"
        "5" -> "Transport Error"
        "6" -> "Security Error"
        "1.1" -> "Access Error, Unknown (Identification or Authentication)"
        "1.2" -> "Access Error, Not Allowed (Authorisation)"
        "2.1" -> "Format Error, Invalid"
        "2.2" -> "Format Error, Mandatory Element Missing"
        "2.3" -> "Format Error, Conditional Element Missing"
        "3.1" -> "Conditions of Use Not Satisfied, Unsupported"
        "3.3" -> "Conditions of Use Not Satisfied, Already in Use (Uniqueness)"
        "3.7" -> "Conditions of Use Not Satisfied, Unavailable"
        "3.8" -> "Conditions of Use Not Satisfied, Refused"
        "3.9" -> "Conditions of Use Not Satisfied, Unknown"
        "4.2" -> "Processing Error, Execution Error"
        "4.3" -> "Processing Error, Stopped on Warning"
        "4.8" -> "Processing Error, Insufficient Memory"
        "5.1" -> "Transport Error, Inaccessible"
        "6.1" -> "Security Error, Verification Failed"
        "6.3" -> "Security Error, Expired"
        "6.4" -> "Security Error, Maximum number of retries exceeded"
        "3.10" -> "Conditions of Use Not Satisfied, Invalid Association"
        "3.11" -> "Conditions of Use Not Satisfied, Value has Changed"
        "4.18" -> "Processing Error, Time to Live Expired"
        else -> "UNKNOWN CODE: $code"
    }
}

/**
 * Each label names every level of the dotted path from left to right. For example, "8.2.6" yields
 * eUICC Remote Provisioning, then Profile, then Matching ID. A deeper code only matches when its
 * exact full string is listed here.
 */
fun downloadEsim_SMDX_Error_Reason_Codes(code: String): String {
    return when (code) {
        "1" -> "Generic"
        "8" -> "eUICC Remote Provisioning"
        "1.1" -> "Generic, Function Requester"
        "1.2" -> "Generic, Function Provider"
        "1.3" -> "Generic, Protocol"
        "8.1" -> "eUICC Remote Provisioning, eUICC"
        "8.2" -> "eUICC Remote Provisioning, Profile"
        "8.8" -> "eUICC Remote Provisioning, SM-DP+"
        "8.9" -> "eUICC Remote Provisioning, SM-DS"
        "8.10" -> "eUICC Remote Provisioning, RSP Operation"
        "8.11" -> "eUICC Remote Provisioning, GSMA CI"
        "1.3.1" -> "Generic, Protocol, Protocol Format"
        "1.3.2" -> "Generic, Protocol, Protocol Version"
        "8.1.1" -> "eUICC Remote Provisioning, eUICC, EID"
        "8.1.2" -> "eUICC Remote Provisioning, eUICC, EUM Certificate"
        "8.1.3" -> "eUICC Remote Provisioning, eUICC, eUICC Certificate"
        "8.2.1" -> "eUICC Remote Provisioning, Profile, Profile ICCID"
        "8.2.5" -> "eUICC Remote Provisioning, Profile, Profile Type"
        "8.2.6" -> "eUICC Remote Provisioning, Profile, Matching ID"
        "8.2.7" -> "eUICC Remote Provisioning, Profile, Confirmation Code"
        "8.2.8" -> "eUICC Remote Provisioning, Profile, PPR"
        "8.2.9" -> "eUICC Remote Provisioning, Profile, Profile Metadata"
        "8.8.1" -> "eUICC Remote Provisioning, SM-DP+, SM-DP+ Address"
        "8.8.2" -> "eUICC Remote Provisioning, SM-DP+, Security configuration"
        "8.8.3" -> "eUICC Remote Provisioning, SM-DP+, Specification Version Number (SVN)"
        "8.8.4" -> "eUICC Remote Provisioning, SM-DP+, SM-DP+ Certificate"
        "8.8.5" -> "eUICC Remote Provisioning, SM-DP+, Download order"
        "8.9.1" -> "eUICC Remote Provisioning, SM-DS, SM-DS Address"
        "8.9.2" -> "eUICC Remote Provisioning, SM-DS, Security configuration"
        "8.9.3" -> "eUICC Remote Provisioning, SM-DS, Specification Version Number (SVN)"
        "8.9.4" -> "eUICC Remote Provisioning, SM-DS, SM-DS Certificate"
        "8.9.5" -> "eUICC Remote Provisioning, SM-DS, Event Record"
        "8.10.1" -> "eUICC Remote Provisioning, RSP Operation, Transactionld"
        "8.11.1" -> "ICC Remote Provisioning, GSMA CI, Public Key (PK)"
        "8.2.10" -> "eUICC Remote Provisioning, Profile, Bound Profile Package"
        else -> "UNKNOWN CODE: $code"
    }
}

/**
 * Operation numbers 1 through 11 each map to one OPERATION_ name. The values 0, negatives and 12
 * or more return "UNKNOWN " followed by the number, so 12 gives "UNKNOWN 12".
 */
fun downloadEsim_detail_OperationByteCodeNameMapping(code: Int): String {
    return when (code) {
        1 -> "OPERATION_SYSTEM"
        2 -> "OPERATION_SIM_SLOT"
        3 -> "OPERATION_EUICC_CARD"
        4 -> "OPERATION_SWITCH"
        5 -> "OPERATION_DOWNLOAD"
        6 -> "OPERATION_METADATA"
        7 -> "OPERATION_EUICC_GSMA"
        8 -> "OPERATION_APDU"
        9 -> "OPERATION_SMDX"
        10 -> "OPERATION_SMDX_SUBJECT_REASON_CODE"
        11 -> "OPERATION_HTTP"
        else -> "UNKNOWN $code"
    }
}

/**
 * Reason numbers form the range 10000 through 10017 with no gaps. Any value outside it, such as
 * 9999 or an operation number like 5, returns "UNKNOWN " plus the value. This function should
 * therefore not be handed an operation code.
 */
fun downloadEsim_detail_ReasonByteCodeNameMapping(code: Int): String {
    return when (code) {
        // The lowest listed reason, so 10000 gives "ERROR_CARRIER_LOCKED" and 10000 + n gives the
        // n-th name below it, up to n = 17.
        10000 -> "ERROR_CARRIER_LOCKED"
        10001 -> "ERROR_INVALID_ACTIVATION_CODE"
        10002 -> "ERROR_INVALID_CONFIRMATION_CODE"
        10003 -> "ERROR_INCOMPATIBLE_CARRIER"
        10004 -> "ERROR_EUICC_INSUFFICIENT_MEMORY"
        10005 -> "ERROR_TIME_OUT"
        10006 -> "ERROR_EUICC_MISSING"
        10007 -> "ERROR_UNSUPPORTED_VERSION"
        10008 -> "ERROR_SIM_MISSING"
        10009 -> "ERROR_INSTALL_PROFILE"
        10010 -> "ERROR_DISALLOWED_BY_PPR"
        10011 -> "ERROR_ADDRESS_MISSING"
        10012 -> "ERROR_CERTIFICATE_ERROR"
        10013 -> "ERROR_NO_PROFILES_AVAILABLE"
        10014 -> "ERROR_CONNECTION_ERROR"
        10015 -> "ERROR_INVALID_RESPONSE"
        10016 -> "ERROR_OPERATION_BUSY"
        10017 -> "ERROR_INVALID_PORT"
        else -> "UNKNOWN $code"
    }
}
