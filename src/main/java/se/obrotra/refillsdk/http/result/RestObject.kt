/*
 * Response envelope pairing payload data with optional user and developer messages.
 */
package se.obrotra.refillsdk.http.result

data class RestObject<T>(
    val message: String? = null,
    val developerMessage: String? = null,
    val data: T
)
