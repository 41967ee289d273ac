/*
 * Lists the screen types, which are serialized through ScreenTypeSerializer.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.ScreenTypeSerializer

import kotlinx.serialization.Serializable

@Serializable(with = ScreenTypeSerializer::class)
enum class ScreenType {
    LOGIN,
    SUBSCRIPTIONS,
    INVOICES,
    OFFERS,
    BENEFITS,
    MORE,
    UNKNOWN;

    companion object {
        /**
         * Matches the exact, case-sensitive enum name, so "login" or any unknown string maps to
         * UNKNOWN.
         */
        fun fromValue(value: String): ScreenType {
            return entries.firstOrNull { it.name == value } ?: UNKNOWN
        }
    }
}
