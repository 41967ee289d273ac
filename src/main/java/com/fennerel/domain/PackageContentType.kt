/*
 * Lists package content kinds; the enum is serialized through PackageContentTypeSerializer instead
 * of the default by-name encoding.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.PackageContentTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = PackageContentTypeSerializer::class)
enum class PackageContentType {
    CHANNELS, STREAMING, SPORTS, UNKNOWN;

    companion object {
        private val lookup by lazy {
            values().associateBy { it.name }
        }

        /**
         * The name must match exactly, case included; any other string, including an empty one,
         * yields UNKNOWN.
         */
        fun fromString(s: String) = lookup[s] ?: UNKNOWN
    }
}
