package com.fennerel.domain.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The app settings the CMS sends as "systemProperties". Lists arrive as JSON arrays in a string
 * (e.g. disabledLogins = "[\"BANKID\"]").
 */
@Serializable
data class ApplicationConfig(
    /** "1" when the app may be used. */
    val applicationIsEnabled: String? = null,
    val disabledLogins: String? = null,
    val isCiamEnabled: Boolean? = null,
    val feedbackSwedishOne: String? = null,
    val feedbackSwedishTwo: String? = null,
    val feedbackSwedishThree: String? = null,
    val feedbackSwedishFour: String? = null,
    val feedbackEnglishOne: String? = null,
    val feedbackEnglishTwo: String? = null,
    val feedbackEnglishThree: String? = null,
    val feedbackEnglishFour: String? = null,
    val feedbackFormLinkSe: String? = null,
    val feedbackFormLinkEn: String? = null,
    private val esimAndroidManufacturerBlacklist: String? = null,
    private val esimAndroidDeviceBlacklist: String? = null,
) {
    /** Manufacturers whose devices get no eSIM offer; null when not configured or unreadable. */
    fun esimAndroidManufacturerBlacklist(): List<String>? = esimAndroidManufacturerBlacklist.toStringList()

    /** Device models that get no eSIM offer; null when not configured or unreadable. */
    fun esimAndroidDeviceBlacklist(): List<String>? = esimAndroidDeviceBlacklist.toStringList()

    private fun String?.toStringList(): List<String>? =
        this?.let { runCatching { Json.decodeFromString<List<String>>(it) }.getOrNull() }
}
