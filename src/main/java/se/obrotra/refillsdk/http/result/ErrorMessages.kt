/*
 * Default English texts for each ErrorType, used as fallback user messages. RESPONSE_EMPTY,
 * NO_RESPONSE_BODY and OTHER share one sentence, and a type left out of the map makes a lookup
 * return null.
 */
package se.obrotra.refillsdk.http.result

object ErrorMessages {
    val default = mapOf(
        ErrorType.RESPONSE_EMPTY to "Something went wrong, please try again later",
        ErrorType.NO_RESPONSE_BODY to "Something went wrong, please try again later",
        ErrorType.UNAUTHORIZED to "Authentication error. Please log in again",
        ErrorType.END_OF_LIFE to "This version of the app is no longer supported. Please download the latest app from Google Play Store",
        ErrorType.DOWN_FOR_MAINTENANCE to "Server is down for maintenance at the moment. Please try again in a little while",
        ErrorType.PARSE_ERROR to "An unexpected error occurred, please try again later",
        ErrorType.OTHER to "Something went wrong, please try again later"
    )
}
