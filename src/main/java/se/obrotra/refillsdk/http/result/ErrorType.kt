package se.obrotra.refillsdk.http.result

/**
 * Kind of a failed call: set from the response code or the body by the result predicates, and
 * by the payment portal when the user leaves it.
 */
enum class ErrorType {
    RESPONSE_EMPTY,
    NO_RESPONSE_BODY,
    UNAUTHORIZED,
    END_OF_LIFE,
    DOWN_FOR_MAINTENANCE,
    PARSE_ERROR,
    CANCELLED_BY_USER,
    OTHER
}
