/*
 * Pulls a user message and a developer message out of a JSON error body, falling back to fixed
 * text. Each parser yields null for an empty body, a missing key or JSON that fails to parse, and
 * the outer elvis then supplies the fallback. JvmName makes Java callers see these functions on
 * ErrorMessagesKt.
 */
@file:JvmName("ErrorMessagesKt")

package se.obrotra.refillsdk.http.result

import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import se.obrotra.refillsdk.http.HttpModule

private const val JSON_DEVELOPER_MESSAGE = "developerMessage"
private const val JSON_ERROR_MESSAGE = "message"
private const val TAG = "ErrorMessages"

fun getDeveloperMessage(errorBody: String?): String {
    return (if (!errorBody.isNullOrEmpty()) {
        try {
            val jsonObject = JSONObject(errorBody)
            if (jsonObject.has(JSON_DEVELOPER_MESSAGE))
                jsonObject.getString(JSON_DEVELOPER_MESSAGE)
            else
                null
        } catch (e: JSONException) {
            Log.e(TAG, "Could not find \"$JSON_DEVELOPER_MESSAGE\" key in error body")
            null
        }
    } else null) ?: "No developer message provided"
}

/**
 * For example, the body {"message":"Card expired"} gives "Card expired", while an empty body or {}
 * gives the default text for errorType.
 */
fun getErrorMessage(errorBody: String?, errorType: ErrorType): String {
    return (if (!errorBody.isNullOrEmpty()) {
        try {
            val jsonObject = JSONObject(errorBody)

            if (jsonObject.has(JSON_ERROR_MESSAGE))
                jsonObject.getString(JSON_ERROR_MESSAGE)
            else
                null

        } catch (e: JSONException) {
            Log.e(TAG, "Could not find \"$JSON_ERROR_MESSAGE\" key in error body")
            null
        }
    } else null) ?: getDefaultErrorMessage(errorType)
}

fun getDefaultErrorMessage(errorType: ErrorType): String {
    // Looked up per call, so changes to HttpModule.errorMessages take effect immediately; a type
    // with no entry gets the generic text.
    return HttpModule.errorMessages[errorType] ?: "Something went wrong..."
}
